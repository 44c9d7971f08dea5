/*
 * Binds a dependency search result with JAXB by field: Reference names the searched entity and
 * Dependencies lists what it depends on, and propOrder writes them in that order when marshalled.
 */
package com.ca.gateway.rest.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The managed object of the element <code>DependencyList</code>: the entity searched, and the dependencies found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"reference", "dependencies"})
public class DependencyListMO {
    @XmlElement(name = "Reference")
    private DependencyMO reference;

    @XmlElement(name = "Dependencies")
    private DependencyMO.Dependencies dependencies;

    // There are no setters, so both values come only from unmarshalling, and each is null when its
    // element is absent.
    public DependencyMO getReference() {
        return reference;
    }

    public DependencyMO.Dependencies getDependencies() {
        return dependencies;
    }
}
