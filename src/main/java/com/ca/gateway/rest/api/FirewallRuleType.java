package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>FirewallRule</code>.
 */
public class FirewallRuleType extends ManagedObjectType {
}
