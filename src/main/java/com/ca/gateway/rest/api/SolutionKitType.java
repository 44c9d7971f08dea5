package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>SolutionKit</code>.
 */
public class SolutionKitType extends ManagedObjectType {
}
