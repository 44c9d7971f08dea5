package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>WorkQueue</code>.
 */
public class WorkQueueType extends ManagedObjectType {
}
