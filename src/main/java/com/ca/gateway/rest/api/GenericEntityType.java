package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>GenericEntity</code>.
 */
public class GenericEntityType extends ManagedObjectType {
}
