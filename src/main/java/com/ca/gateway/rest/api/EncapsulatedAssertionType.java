package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>EncapsulatedAssertion</code>.
 */
public class EncapsulatedAssertionType extends ManagedObjectType {
}
