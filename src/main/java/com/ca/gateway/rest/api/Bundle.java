package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>Bundle</code>: entities with their mappings, as a bundle export
 * gives them and a bundle import takes them.
 */
public class Bundle extends ManagedObjectType {
}
