package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>RevocationCheckingPolicy</code>.
 */
public class RevocationCheckingPolicyType extends ManagedObjectType {
}
