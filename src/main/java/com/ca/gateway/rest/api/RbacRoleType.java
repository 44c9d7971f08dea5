package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>Role</code>.
 */
public class RbacRoleType extends ManagedObjectType {
}
