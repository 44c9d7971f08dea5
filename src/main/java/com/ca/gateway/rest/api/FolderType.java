package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>Folder</code>.
 */
public class FolderType extends ManagedObjectType {
}
