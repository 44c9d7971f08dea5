package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>AssertionSecurityZone</code>.
 */
public class AssertionAccessType extends ManagedObjectType {
}
