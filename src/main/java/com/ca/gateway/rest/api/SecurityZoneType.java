package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>SecurityZone</code>.
 */
public class SecurityZoneType extends ManagedObjectType {
}
