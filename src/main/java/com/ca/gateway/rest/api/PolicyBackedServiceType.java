package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>PolicyBackedService</code>.
 */
public class PolicyBackedServiceType extends ManagedObjectType {
}
