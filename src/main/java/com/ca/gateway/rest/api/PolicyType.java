package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>Policy</code>.
 */
public class PolicyType extends ManagedObjectType {
}
