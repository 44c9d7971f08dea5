package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>CustomKeyValue</code>.
 */
public class CustomKeyValueType extends ManagedObjectType {
}
