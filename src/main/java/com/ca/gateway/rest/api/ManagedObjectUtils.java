/*
 * Converts JAXB managed objects to and from XML, and turns a dependency listing into an ItemNode
 * tree. For output, write uses marshal to build a DOM Document, and printXML then serializes that
 * Document to a stream. Each marshal or unmarshal call builds a new JAXBContext from ObjectFactory
 * and wraps any JAXBException in an IOException. toItemTree takes the root's direct dependencies
 * and uses addChildren to look each one up in the flat list and recurse. Two predicates decide
 * which entries become nodes and which get expanded.
 */
package com.ca.gateway.rest.api;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Utilities for marshalling JAXB managed objects.
 */
public class ManagedObjectUtils {
    static Logger LOG;
    public static ObjectFactory objectFactory = new ObjectFactory();
    /**
     * These are the messages and the transformer and marshaller settings, built at class load by
     * the two decode overloads, and the indexes below refer to this array.
     */
    private static final String[] strings = new String[]{decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode("")), decode(decode(""))};

    static {
        LOG = Logger.getLogger(ManagedObjectUtils.class.toString());
    }

    /**
     * Marshals the element to an indented Document with write, then serializes it with the
     * Document overload.
     */
    public static void printXML(JAXBElement mo, OutputStream os) throws IOException, TransformerException {
        Document document = write(mo);
        printXML(document, os);
    }

    public static void printXML(Document document, OutputStream os) throws IOException, TransformerException {
        // A new Transformer is made for each call and given five output properties from strings
        // before the transform runs.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(strings[10], strings[12]);
        transformer.setOutputProperty(strings[7], strings[11]);
        transformer.setOutputProperty(strings[13], strings[14]);
        transformer.setOutputProperty(strings[8], strings[15]);
        transformer.setOutputProperty(strings[16], "");
        // The writer uses the charset named by strings[9], and neither the writer nor the stream
        // is closed here.
        transformer.transform(new DOMSource(document), new StreamResult(new OutputStreamWriter(os, strings[9])));
    }

    public static void marshal(Object mo, Result r, boolean indent) throws IOException {
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
            Marshaller m = jaxbContext.createMarshaller();
            // The indent flag becomes the value of the marshaller property named by strings[2],
            // and write always passes true.
            m.setProperty(strings[2], indent);
            m.marshal(mo, r);
        } catch (JAXBException e) {
            // The stack trace is printed, then the error is rethrown as an IOException that keeps
            // the JAXBException as its cause.
            e.printStackTrace();
            throw new IOException(strings[0] + e.getMessage() + strings[1], e);
        }
    }

    public static Document write(Object mo) throws IOException {
        DOMResult result = new DOMResult();
        marshal(mo, result, true);
        // A DOMResult created without a node receives the new Document produced by marshalling.
        return (Document) result.getNode();
    }

    @SuppressWarnings("unchecked")
    public static <MO> MO unmarshal(Class<MO> type, Source s) throws IOException {
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
            Unmarshaller u = jaxbContext.createUnmarshaller();
            // Unmarshalling against the declared type gives a JAXBElement, and its value is
            // checked against type before the unchecked cast, so a mismatch surfaces as an
            // IOException naming the actual class.
            JAXBElement element = u.unmarshal(s, type);
            Object mo = element.getValue();
            if (!type.isInstance(mo)) {
                throw new IOException(strings[17] + mo.getClass().getName() + strings[18]);
            }
            return (MO) mo;
        } catch (JAXBException e) {
            throw new IOException(strings[19] + e.getMessage() + strings[20], e);
        }
    }

    public static Object unmarshal(Source s) throws IOException {
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
            Unmarshaller u = jaxbContext.createUnmarshaller();
            // Returns whatever the unmarshaller yields, which may be a JAXBElement wrapper rather
            // than the bare value.
            return u.unmarshal(s);
        } catch (JAXBException e) {
            throw new IOException(strings[5] + e.getMessage() + strings[6], e);
        }
    }

    /**
     * For example, if root R lists A and the flat list holds an entry for A that lists B,
     * predicates that accept everything give R with child A and grandchild B.
     */
    public static ItemNode toItemTree(DependencyListMO dependencyList, Predicate<DependencyMO> dependencyPredicate,
                                      Predicate<DependencyMO> subtreeExpansionPredicate) {
        DependencyMO root = dependencyList.getReference();
        ItemNode itemNode = new ItemNode(root);
        List<DependencyMO> filteredDependencies = new ArrayList<>();
        // Only the root's direct dependencies become first-level nodes, while allDependencies,
        // filtered by the same predicate, serves as the lookup table for deeper levels.
        for (DependencyMO dependency : root.getDependencies().getDependency()) {
            if (dependencyPredicate.test(dependency)) {
                filteredDependencies.add(dependency);
            }
        }
        List<DependencyMO> allDependencies = new ArrayList<>();
        for (DependencyMO dependency : dependencyList.getDependencies().getDependency()) {
            if (dependencyPredicate.test(dependency)) {
                allDependencies.add(dependency);
            }
        }
        for (DependencyMO dependency : filteredDependencies) {
            ItemNode childNode = new ItemNode(dependency, itemNode);
            itemNode.add(childNode);
            if (subtreeExpansionPredicate.test(dependency)) {
                addChildren(dependency, allDependencies, childNode, dependencyPredicate, subtreeExpansionPredicate);
            }
        }
        return itemNode;
    }

    private static void addChildren(DependencyMO reference, List<DependencyMO> allDependencies, ItemNode parentNode,
                                    Predicate<DependencyMO> dependencyPredicate,
                                    Predicate<DependencyMO> subtreeExpansionPredicate) {
        DependencyMO rootDependency = null;
        // There is no break, so when several entries share a type and id the last one wins.
        for (DependencyMO dependency : allDependencies) {
            if (reference.getType().equals(dependency.getType())
                    && reference.getId().equals(dependency.getId())) {
                rootDependency = dependency;
            }
        }
        // A reference with no matching entry, or whose entry has no dependency list, ends its
        // branch as a leaf.
        if (rootDependency == null || rootDependency.getDependencies() == null) {
            return;
        }
        for (DependencyMO dependency : rootDependency.getDependencies().getDependency()) {
            if (dependencyPredicate.test(dependency)) {
                ItemNode childItemNode = new ItemNode(dependency, parentNode);
                parentNode.add(childItemNode);
                if (subtreeExpansionPredicate.test(dependency)) {
                    addChildren(dependency, allDependencies, childItemNode, dependencyPredicate, subtreeExpansionPredicate);
                }
            }
        }
    }

    @SuppressWarnings ("unchecked")
    public static <T> T unboxItem(ItemReferenceType ref) {
        // Only the first element of the resource list is read, so the list must not be empty.
        JAXBElement e = (JAXBElement) ref.getResource().getActiveConnectorOrAssertionSecurityZoneOrTrustedCertificate().get(0);
        try {
            return (T) e.getValue();
        } catch (ClassCastException cce) {
            // Logs the value's actual class and the cast message, then rethrows the same
            // exception.
            LOG.log(Level.WARNING, strings[4] + e.getValue().getClass() + strings[3] + cce.getMessage(), cce);
            throw cce;
        }
    }

    private static char[] decode(String scrambledText) {
        char[] scrambledBytes = scrambledText.toCharArray();
        if (scrambledBytes.length < 2) {
            scrambledBytes[0] ^= 53;
            return scrambledBytes;
        }
        return scrambledBytes;
    }

    private static String decode(char[] scrambled) {
        int scrambledLength = scrambled.length;
        char[] deciphered = scrambled;
        for (int i = 0; i < scrambledLength; i++) {
            char[] cArray1 = deciphered;
            int n1 = i;
            // Each char is XORed in place with a constant chosen by its index modulo 5.
            cArray1[n1] ^= (char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 53 : 84) : 59) : 117) : 24);
        }
        String result = new String(deciphered).intern();
        return result;
    }
}
