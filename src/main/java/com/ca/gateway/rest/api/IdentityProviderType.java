package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>IdentityProvider</code>.
 */
public class IdentityProviderType extends ManagedObjectType {
}
