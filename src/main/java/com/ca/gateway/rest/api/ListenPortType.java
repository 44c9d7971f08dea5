package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>ListenPort</code>.
 */
public class ListenPortType extends ManagedObjectType {
}
