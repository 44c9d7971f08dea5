package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>SampleMessage</code>.
 */
public class SampleMessageType extends ManagedObjectType {
}
