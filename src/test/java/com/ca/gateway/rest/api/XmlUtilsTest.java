/*
 * Tests XmlUtils parsing and child lookup on small in-memory documents, with the parse helper
 * feeding a UTF-8 byte stream to XmlUtils.getDocument. The tests check that namespaces are kept,
 * that an external entity pointing at a temporary file does not bring that file's text into the
 * document, and that child elements are found by local name.
 */
package com.ca.gateway.rest.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class XmlUtilsTest {

    private static Document parse(String xml) throws Exception {
        return XmlUtils.getDocument(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void getDocumentIsNamespaceAware() throws Exception {
        Document document = parse("<l7:Item xmlns:l7=\"urn:test\">text</l7:Item>");
        Element root = document.getDocumentElement();

        assertEquals("urn:test", root.getNamespaceURI());
        assertEquals("Item", root.getLocalName());
    }

    @Test
    void getDocumentDoesNotExpandExternalEntities(@TempDir Path folder) throws Exception {
        // The temporary file holds a marker text, and the element's text would contain it if the
        // entity were expanded.
        Path secret = Files.write(folder.resolve("secret.txt"), "SECRET".getBytes(StandardCharsets.UTF_8));
        Document document = parse("<!DOCTYPE Item [<!ENTITY ext SYSTEM \"" + secret.toUri() + "\">]>"
                + "<Item>&ext;</Item>");

        // Parsing must still succeed, so the DOCTYPE is accepted while its external entity adds no
        // text.
        assertFalse(document.getDocumentElement().getTextContent().contains("SECRET"));
    }

    @Test
    void getFirstChildElementByTagNameFindsByLocalNamePastTextNodes() throws Exception {
        Element root = parse("<l7:Item xmlns:l7=\"urn:test\">\n  text\n  <l7:Name>first</l7:Name>\n"
                + "  <l7:Type>FOLDER</l7:Type><l7:Name>second</l7:Name></l7:Item>").getDocumentElement();

        // The bare local name Name matches l7:Name, and the first of the two wins after the
        // leading text node is passed over.
        Node name = XmlUtils.getFirstChildElementByTagName(root, "Name");
        assertEquals("first", name.getTextContent());
        assertEquals("FOLDER", XmlUtils.getFirstChildElementByTagName(root, "Type").getTextContent());
        // When no child has that name, the lookup returns null instead of throwing.
        assertNull(XmlUtils.getFirstChildElementByTagName(root, "Resource"));
    }
}
