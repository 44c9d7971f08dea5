package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>HttpConfiguration</code>.
 */
public class HttpConfigurationType extends ManagedObjectType {
}
