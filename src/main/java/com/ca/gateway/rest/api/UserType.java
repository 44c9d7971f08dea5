package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>User</code>.
 */
public class UserType extends ManagedObjectType {
}
