package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>PrivateKey</code>.
 */
public class PrivateKeyType extends ManagedObjectType {
}
