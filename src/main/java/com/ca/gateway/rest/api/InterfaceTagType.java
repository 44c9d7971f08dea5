package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>InterfaceTag</code>.
 */
public class InterfaceTagType extends ManagedObjectType {
}
