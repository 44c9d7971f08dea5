package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>JDBCConnection</code>.
 */
public class JDBCConnectionType extends ManagedObjectType {
}
