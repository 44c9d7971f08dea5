package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>ActiveConnector</code>.
 */
public class ActiveConnector extends ManagedObjectType {
}
