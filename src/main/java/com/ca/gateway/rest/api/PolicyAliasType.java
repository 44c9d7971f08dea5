package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>PolicyAlias</code>.
 */
public class PolicyAliasType extends ManagedObjectType {
}
