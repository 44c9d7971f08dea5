package com.ca.gateway.rest.api;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Utilities for exchanging XML.
 */
public class XmlUtils {
    private static DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

    protected static DocumentBuilderFactory getDbFactory() {
        dbFactory.setNamespaceAware(true);
        // Keep external entities and DTDs out of parsed documents
        try {
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            // parser does not support these features; keep its defaults
        }
        dbFactory.setXIncludeAware(false);
        return dbFactory;
    }

    // Parse the XML stream and normalize its DOM tree
    public static Document getDocument(InputStream xml) throws IOException, SAXException, ParserConfigurationException {
        // Get the shared, namespace-aware Document Builder Factory
        DocumentBuilderFactory dbFactory = getDbFactory();
        // Use the factory to create an instance of Document Builder
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        // Parse the XML stream and build the Document object
        Document doc = dBuilder.parse(xml);
        // Normalize the XML structure
        doc.getDocumentElement().normalize();
        return doc;
    }

    @Nullable
    public static Node getFirstChildElementByTagName(Node parent, String name) {
        NodeList children = parent.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {
            Node item = children.item(i);
            if (item.getNodeType() == Node.ELEMENT_NODE && item.getLocalName().equals(name)) {
                return item;
            }
        }

        return null;
    }
}
