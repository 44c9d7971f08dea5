package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>ClusterProperty</code>.
 */
public class ClusterPropertyType extends ManagedObjectType {
}
