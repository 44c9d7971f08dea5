package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>Service</code>.
 */
public class ServiceType extends ManagedObjectType {
}
