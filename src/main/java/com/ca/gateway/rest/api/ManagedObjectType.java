package com.ca.gateway.rest.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Base of the managed objects: each keeps its attributes and child elements as they came.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class ManagedObjectType {
    @XmlAnyElement
    private List<Element> content = new ArrayList<>();

    @XmlAnyAttribute
    private Map<QName, String> attributes = new HashMap<>();
}
