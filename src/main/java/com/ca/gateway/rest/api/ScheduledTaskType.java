package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>ScheduledTask</code>.
 */
public class ScheduledTaskType extends ManagedObjectType {
}
