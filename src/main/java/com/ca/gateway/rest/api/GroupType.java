package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>Group</code>.
 */
public class GroupType extends ManagedObjectType {
}
