package com.ca.gateway.rest.api;

/**
 * The managed object of the element <code>TrustedCertificate</code>.
 */
public class TrustedCertificateType extends ManagedObjectType {
}
