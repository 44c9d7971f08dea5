package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>StoredPassword</code>.
 */
public class StoredPasswordType extends ManagedObjectType {
}
