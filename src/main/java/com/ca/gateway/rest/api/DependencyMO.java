/*
 * Binds one node of a dependency tree by field. Name, id and type describe an entity, and
 * Dependencies holds nodes of this same type, so the tree nests as deep as the XML does.
 */
package com.ca.gateway.rest.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A dependency: the entity it names and the dependencies of that entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"name", "id", "type", "dependencies"})
public class DependencyMO {
    @XmlElement(name = "Name")
    private String name;

    @XmlElement(name = "Id")
    private String id;

    @XmlElement(name = "Type")
    private String type;

    // This field is null when the element is absent, unlike the list inside it, which starts
    // empty.
    @XmlElement(name = "Dependencies")
    private Dependencies dependencies;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Dependencies getDependencies() {
        return dependencies;
    }

    /**
     * The element <code>Dependencies</code>: a list of dependencies.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Dependencies {
        /**
         * Each repeated Dependency element adds one node, in document order. The getter returns
         * this live list, so changes made to it show up in a later marshal.
         */
        @XmlElement(name = "Dependency")
        private List<DependencyMO> dependency = new ArrayList<>();

        public List<DependencyMO> getDependency() {
            return dependency;
        }
    }
}
