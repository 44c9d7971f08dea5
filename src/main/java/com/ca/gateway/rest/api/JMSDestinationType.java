package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>JMSDestination</code>.
 */
public class JMSDestinationType extends ManagedObjectType {
}
