package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>CassandraConnection</code>.
 */
public class CassandraConnectionType extends ManagedObjectType {
}
