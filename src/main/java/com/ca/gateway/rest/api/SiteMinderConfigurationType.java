package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>SiteMinderConfiguration</code>.
 */
public class SiteMinderConfigurationType extends ManagedObjectType {
}
