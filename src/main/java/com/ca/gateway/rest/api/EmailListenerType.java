package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>EmailListener</code>.
 */
public class EmailListenerType extends ManagedObjectType {
}
