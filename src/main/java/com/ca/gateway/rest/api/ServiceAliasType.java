package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>ServiceAlias</code>.
 */
public class ServiceAliasType extends ManagedObjectType {
}
