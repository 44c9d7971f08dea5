package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>ResourceDocument</code>.
 */
public class ResourceDocumentType extends ManagedObjectType {
}
