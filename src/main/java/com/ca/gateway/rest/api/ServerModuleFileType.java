package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>ServerModuleFile</code>.
 */
public class ServerModuleFileType extends ManagedObjectType {
}
