/*
 * Binds the Item element by field. Name, id and type are plain text, while Resource carries the
 * managed objects the item holds, each bound to a class chosen by its element name.
 */
package com.ca.gateway.rest.api;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An item of the management API: a named, typed reference with the managed objects it holds.
 */
@XmlRootElement(name = "Item")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = {"name", "id", "type", "resource"})
public class ItemReferenceType {
    @XmlElement(name = "Name")
    private String name;

    @XmlElement(name = "Id")
    private String id;

    @XmlElement(name = "Type")
    private String type;

    // This field is null when the reply has no Resource element.
    @XmlElement(name = "Resource")
    private Resource resource;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Resource getResource() {
        return resource;
    }

    /**
     * The managed objects of an item, each in its element.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Resource {
        /**
         * With lax = true, each child element whose name the JAXB context declares, such as those
         * in ObjectFactory, is read into a JAXBElement holding its bound class. The list starts
         * empty and keeps document order.
         */
        @XmlAnyElement(lax = true)
        private List<JAXBElement<?>> activeConnectorOrAssertionSecurityZoneOrTrustedCertificate = new ArrayList<>();

        public List<JAXBElement<?>> getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate() {
            return activeConnectorOrAssertionSecurityZoneOrTrustedCertificate;
        }
    }
}
