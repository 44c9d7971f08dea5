/*
 * Turns entity XML into placeholder form and back. templatizeBundle and templatizeFiles walk each
 * entity's element tree. They move leaf text, selected special values and the values inside
 * embedded policy XML into Properties, under keys built by joining element local names. Each moved
 * value is replaced by a placeholder. detemplatize goes the other way on a bundle: it swaps each
 * placeholder whose key resolves in the given Properties, including those inside embedded policy
 * text, which is parsed, edited and serialized back. checkTemplateReferences lists the keys that
 * placeholders reference. All constants come from the strings array and the related fields that
 * decrypt fills at class load.
 */
package com.ca.gateway.rest.api;

import com.ca.gateway.rest.api.resource.ApiEntityResource;
import com.ca.gateway.rest.api.resource.RESTManClient;
import com.ca.gateway.rest.api.resource.impl.EncapsulatedAssertionEntityResource;
import com.ca.gateway.rest.api.resource.impl.IdentityProviderEntityResource;
import com.ca.gateway.rest.api.resource.impl.JdbcConnectionEntityResource;
import com.ca.gateway.rest.api.resource.impl.JmsDestinationEntityResource;
import com.ca.gateway.rest.api.resource.impl.PolicyAliasEntityResource;
import com.ca.gateway.rest.api.resource.impl.PrivateKeyEntityResource;
import com.ca.gateway.rest.api.resource.impl.SecurePasswordEntityResource;
import com.ca.gateway.rest.api.resource.impl.ServiceAliasEntityResource;
import com.ca.gateway.rest.api.resource.impl.SiteminderConfigurationEntityResource;
import com.ca.gateway.rest.api.resource.impl.UserEntityResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.glassfish.jersey.internal.util.SimpleNamespaceResolver;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A class that contains methods used for templatizing bundle/item/policy and detemplatizing bundle
 */
public class Template {

    /**
     * Within this class it is written to only when templatizeFiles meets an entity with an empty
     * name that is not a policy or service alias.
     */
    protected static final Logger logger = Logger.getLogger(Template.class.getName());

    public static final String NS = decrypt(toChars(""));

    protected static final String TEMPLATE_PROPERTY_VAL_PREFIX = decrypt(toChars(""));
    protected static final String TEMPLATE_PROPERTY_VAL_SUFFIX = decrypt(toChars(""));
    protected static final String PROPERTY_TAG = decrypt(toChars(""));

    protected static final String xpathGetAllTemplatedValues = decrypt(toChars(""));

    /**
     * Map of entity item types to special values that need templating, each given by an xpath and a property key
     */
    protected static final Map<String, List<XpathMapping>> resourceSpecialTemplateValues;

    static {
        // Keys are matched exactly and case-sensitively against the type passed to
        // templatizeSpecialValues. templatizeBundle passes the type text read from the bundle, and
        // templatizeFiles passes getEntityItemType(). Each list holds xpath and property-key
        // pairs, which are applied in list order.
        resourceSpecialTemplateValues = new HashMap<>();
        resourceSpecialTemplateValues.put(SecurePasswordEntityResource.itemType, Arrays.asList(
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))))
        );
        resourceSpecialTemplateValues.put(PrivateKeyEntityResource.itemType, Arrays.asList(
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))),
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))))
        );
        resourceSpecialTemplateValues.put(JdbcConnectionEntityResource.itemType, Arrays.asList(
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))))
        );
        resourceSpecialTemplateValues.put(UserEntityResource.itemType, Arrays.asList(
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))))
        );
        resourceSpecialTemplateValues.put(SiteminderConfigurationEntityResource.itemType, Arrays.asList(
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))))
        );
        resourceSpecialTemplateValues.put(IdentityProviderEntityResource.itemType, Arrays.asList(
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))))
        );
        resourceSpecialTemplateValues.put(JmsDestinationEntityResource.itemType, Arrays.asList(
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))),
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))),
                new XpathMapping(decrypt(toChars("")),
                        decrypt(toChars(""))))
        );
    }


    /**
     * Map of resource classes, each to an xpath of nodes to be excluded from templating
     */
    protected static final Map<Class, String> excludeTemplateValues = new HashMap<>();
    static {
        // Looked up with apiEntityResource.getClass() in getExcludeNodeList, so only the exact
        // class registered here gets its exclusion xpath; a subclass of one of these resources
        // would not match.
        excludeTemplateValues.put(
                UserEntityResource.class, decrypt(toChars("")));
        excludeTemplateValues.put(
                PolicyAliasEntityResource.class, decrypt(toChars("")));
        excludeTemplateValues.put(
                ServiceAliasEntityResource.class, decrypt(toChars("")));
        excludeTemplateValues.put(
                EncapsulatedAssertionEntityResource.class, decrypt(toChars("")));
    }

    /**
     * The block below fills this array during class initialization, and static initializers run in
     * textual order, so every method sees it filled. Each use site refers to its constant only by
     * index, so entries must keep their positions.
     */
    private static final String[] strings = new String[46];
    static {
        strings[0] = decrypt(toChars(""));
        strings[1] = decrypt(toChars(""));
        strings[2] = decrypt(toChars(""));
        strings[3] = decrypt(toChars(""));
        strings[4] = decrypt(toChars(""));
        strings[5] = decrypt(toChars(""));
        strings[6] = decrypt(toChars(""));
        strings[7] = decrypt(toChars(""));
        strings[8] = decrypt(toChars(""));
        strings[9] = decrypt(toChars(""));
        strings[10] = decrypt(toChars(""));
        strings[11] = decrypt(toChars(""));
        strings[12] = decrypt(toChars(""));
        strings[13] = decrypt(toChars(""));
        strings[14] = decrypt(toChars(""));
        strings[15] = decrypt(toChars(""));
        strings[16] = decrypt(toChars(""));
        strings[17] = decrypt(toChars(""));
        strings[18] = decrypt(toChars(""));
        strings[19] = decrypt(toChars(""));
        strings[20] = decrypt(toChars(""));
        strings[21] = decrypt(toChars(""));
        strings[22] = decrypt(toChars(""));
        strings[23] = decrypt(toChars(""));
        strings[24] = decrypt(toChars(""));
        strings[25] = decrypt(toChars(""));
        strings[26] = decrypt(toChars(""));
        strings[27] = decrypt(toChars(""));
        strings[28] = decrypt(toChars(""));
        strings[29] = decrypt(toChars(""));
        strings[30] = decrypt(toChars(""));
        strings[31] = decrypt(toChars(""));
        strings[32] = decrypt(toChars(""));
        strings[33] = decrypt(toChars(""));
        strings[34] = decrypt(toChars(""));
        strings[35] = decrypt(toChars(""));
        strings[36] = decrypt(toChars(""));
        strings[37] = decrypt(toChars(""));
        strings[38] = decrypt(toChars(""));
        strings[39] = decrypt(toChars(""));
        strings[40] = decrypt(toChars(""));
        strings[41] = decrypt(toChars(""));
        strings[42] = decrypt(toChars(""));
        strings[43] = decrypt(toChars(""));
        strings[44] = decrypt(toChars(""));
        strings[45] = decrypt(toChars(""));
    }


    /**
     * Brings the full bundle into placeholder form and
     * persists all possible values into properties
     *
     * @param bundle full bundle document
     *
     * @return a map containing several sets of properties, one set for each referenced entity
     */
    public static Map<String, Properties> templatizeBundle(
            final Document bundle,
            final RESTManClient client
    ) throws Exception {

        // A fresh XPath per call, whose namespace context binds one prefix to one namespace URI
        // taken from constants, so the prefixed expressions used by getExcludeNodeList and
        // templatizeSpecialValues can resolve.
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver(strings[3], strings[7]));

        // Every element with this namespace and local name anywhere in the bundle is one item.
        // Items are processed in document order, and each produces one Properties set in the
        // result.
        NodeList elements = bundle.getElementsByTagNameNS(strings[9], strings[0]);
        HashMap<String, Properties> allProperties = new HashMap<>();

        for (int i=0; i<elements.getLength(); i++){
            Node element = elements.item(i);

            // get item name, type and entity element
            String refName = XmlUtils.getFirstChildElementByTagName(element, strings[4]).getTextContent();
            String refType = XmlUtils.getFirstChildElementByTagName(element, strings[8]).getTextContent();
            // getFirstElementChild skips whitespace text nodes inside the wrapper; if the wrapper
            // holds no element it returns null.
            Node refEntity = getFirstElementChild(XmlUtils.getFirstChildElementByTagName(element, strings[5]));

            Properties properties = new SortedProperties();
            // The map key joins the lowercased type and the name with a space, e.g. type Foo and
            // name bar give "foo bar". propName starts from a constant followed by the lowercased
            // type and the name.
            String key = refType.toLowerCase() + " " + refName;
            String propName = getPropName(strings[6], refType.toLowerCase(), refName);

            // Counts upward from 1 while a key made of the base key, a separator constant and the
            // counter is already present; if counters 1 and 2 are taken, it stops at 3. That
            // counter is then appended to both key and propName, so a later same-named entity gets
            // its own set.
            if(allProperties.containsKey(key)){ // put a unique int at the end if there are multiple entities of the same type and name
                int suffix = 1;
                while(allProperties.containsKey(key + strings[2] + suffix + "")) {
                    suffix++;
                }
                key = key + strings[1] + suffix + "";
                propName = getPropName(propName, Integer.toString(suffix));
            }


            // use extractor for tags ( <K>vAlUe</K> ), excluding some nodes depending on the entity type
            ApiEntityResource apiEntityResource = client.getApiEntityResourceFromTypeName(refType);
            TagsExtractor tagsExtractor = new TagsExtractor();
            // Exclusions are gathered before templatize changes the entity, so their xpaths are
            // evaluated against the original values.
            tagsExtractor.setExcludeNodes(getExcludeNodeList(apiEntityResource, xpath, refEntity));
            templatize(propName, refEntity, properties, tagsExtractor);
            // Special values are handled after tag extraction, so their xpaths see the entity as
            // templatize left it.
            templatizeSpecialValues(xpath, refType, propName, refEntity, properties);

            allProperties.put(key, properties);
        }

        return allProperties;
    }

    /**
     * @return the first child node of type Element
     */
    @Nullable
    protected static Node getFirstElementChild(Node node) {

        // needed because Node.getFirstChild() can return text node instead of the actual child element if indetation in file
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {  // only return Element nodes
                return child;
            }
        }
        // Reached when the node has no element child, for example an empty wrapper or one holding
        // only whitespace.
        return null;
    }

    /**
     * Get a list of nodes that should be excluded from tag templatizing
     */
    @SuppressWarnings("unchecked")
    protected static List<Node> getExcludeNodeList(ApiEntityResource apiEntityResource, XPath xpath, Node entityNode) throws Exception {
        List<Node> excludeNodes = new ArrayList<>();

        // Selects one node relative to the entity with the resource's name xpath and adds that
        // node's parent; TagsExtractor skips every node in this list.
        Node name = (Node) xpath.compile(apiEntityResource.getNameXpath()).evaluate(entityNode, XPathConstants.NODE);
        if(name != null){
            excludeNodes.add(name.getParentNode());
        }

        // Resource classes registered in excludeTemplateValues add every node their xpath selects;
        // other classes add nothing more.
        if(excludeTemplateValues.containsKey(apiEntityResource.getClass())){
            NodeList excludeNodesFromApiEntityResource = (NodeList)
                    xpath.compile(excludeTemplateValues.get(apiEntityResource.getClass())).evaluate(entityNode, XPathConstants.NODESET);
            for (int i = 0; i < excludeNodesFromApiEntityResource.getLength(); i++) {
                excludeNodes.add(excludeNodesFromApiEntityResource.item(i));
            }
        }

        // May be empty, in which case TagsExtractor excludes nothing.
        return excludeNodes;
    }

    /**
     * Brings a collection of documents into placeholder form and
     * persists all possible values into properties
     *
     * @param files entity documents to be templatized
     *
     * @return a map containing several sets of properties, one set for each document
     */
    public static Map<String, Properties> templatizeFiles(
            final Collection<Document> files,
            final RESTManClient client
    ) throws Exception {

        // Built the same way as in templatizeBundle, but from a different pair of constants.
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver(strings[22], strings[23]));

        HashMap<String, Properties> allProperties = new HashMap<>();

        for (Document file : files) {

            // determine entity type from the root element name
            String entityType = file.getDocumentElement().getLocalName();
            ApiEntityResource apiEntityResource = client.getApiEntityResource(entityType);
            // An unknown root element ends the whole call with a RuntimeException; properties
            // gathered for earlier files are not returned.
            if(apiEntityResource == null) {
                throw new RuntimeException(strings[24] + entityType);
            }

            // log entities without a name, unless they are policy or service aliases
            String name = (String) xpath.compile(apiEntityResource.getNameXpath())
                    .evaluate(file.getDocumentElement(), XPathConstants.STRING);
            if(name.isEmpty()
                    && !(apiEntityResource instanceof PolicyAliasEntityResource)
                    && !(apiEntityResource instanceof ServiceAliasEntityResource)){
                logger.log(Level.INFO, strings[25] + entityType);
            }

            Properties properties = new SortedProperties();
            // Unlike templatizeBundle, the key uses the resource's item type rather than the type
            // text found in the document.
            String key = apiEntityResource.getEntityItemType().toLowerCase() + " " + name;
            String propName = getPropName(strings[26], apiEntityResource.getEntityItemType().toLowerCase(), name);

            // Same counter scheme as templatizeBundle, using another pair of separator constants.
            if(allProperties.containsKey(key)){ // put a unique int at the end if there are multiple files of the same type and name
                int i = 1;
                while(allProperties.containsKey(key + strings[20] + i + "")) {
                    i++;
                }
                key = key + strings[21] + i + "";
                propName = getPropName(propName, Integer.toString(i));
            }

            // using extractor for tags <K>vAlUe</K>
            // excluding some nodes depending on the entity type
            TagsExtractor tagsExtractor = new TagsExtractor();
            // Exclusions, tag extraction and special values run on the document element in the
            // same order as in templatizeBundle.
            tagsExtractor.setExcludeNodes(getExcludeNodeList(apiEntityResource, xpath, file.getDocumentElement()));
            templatize(propName, file.getDocumentElement(), properties, tagsExtractor);
            templatizeSpecialValues(xpath, apiEntityResource.getEntityItemType(), propName, file.getDocumentElement(), properties);

            allProperties.put(key, properties);
        }

        return allProperties;
    }

    /**
     * Replaces all placeholders in bundle doc matching values inside properties
     *
     * @param bundle full bundle document
     * @param properties which to use for replacing values
     *
     * @return number of replacements made
     */
    public static int detemplatize(
            Document bundle,
            Properties properties
    ) throws Exception {

        // Counts every text or attribute node whose placeholder resolved, both at bundle level and
        // inside embedded policy XML.
        int replaceCount = 0;
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver(strings[15], strings[18]));

        // Candidates come from a constant xpath over the whole bundle. Each is resolved in place
        // with CDATA handling off.
        @SuppressWarnings("unchecked")
        NodeList templatedValueNodes = (NodeList) xpath.compile(strings[17]).evaluate(bundle.getDocumentElement(), XPathConstants.NODESET);

        // Nodes that stay unresolved but still contain both marker constants are treated as
        // embedded policy XML. They are only collected here and parsed after the loop.
        List<Node> policyBundleNodes = new ArrayList<>();
        for (int i = 0; i < templatedValueNodes.getLength(); i++) {
            Node currentNode = templatedValueNodes.item(i);
            boolean replaced = templatizeNode(currentNode, properties, false);
            if(replaced) replaceCount++;
            // Reached when the whole value did not resolve, yet both markers appear somewhere
            // inside it.
            if(!replaced && isTemplateNode(currentNode)){
                policyBundleNodes.add(currentNode);
            }
        }

        for (Node policyBundleNode : policyBundleNodes){

            // Each embedded text is parsed as its own namespace-aware document. The three features
            // stop the parser from resolving external general or parameter entities and from
            // loading an external DTD.
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            // Text that is not well-formed XML makes parse throw, which aborts the call after the
            // first pass has already rewritten nodes in the bundle.
            Document policyBundle = builder.parse(new InputSource(new StringReader(policyBundleNode.getTextContent())));
            // normalize merges adjacent text nodes and drops empty ones, so a placeholder split
            // across text nodes is seen as one value.
            policyBundle.getDocumentElement().normalize();

            boolean policyChanged = false;
            @SuppressWarnings("unchecked")
            NodeList templatedPolicyValues = (NodeList) xpath.compile(strings[16]).evaluate(policyBundle.getDocumentElement(), XPathConstants.NODESET);
            for (int i = 0; i < templatedPolicyValues.getLength(); i++) {
                Node currentPolicyValue = templatedPolicyValues.item(i);
                // Passing true lets text whose parent carries the marker attribute be written as a
                // CDATA section.
                boolean replaced = templatizeNode(currentPolicyValue, properties, true);
                if(replaced) {
                    policyChanged = true;
                    replaceCount++;
                }
            }

            // The policy is written back only if at least one value changed, so untouched policies
            // keep their original text.
            if(policyChanged) savePolicyXml(policyBundleNode, policyBundle);
        }

        return replaceCount;
    }

    /**
     * Returns true if the node's value contains both placeholder markers
     *
     * @param node is compared if it needs templatizing
     */
    private static boolean isTemplateNode(Node node) {
        // Tests containment anywhere in the value, unlike resolveTemplateValue, which needs its
        // markers at the very start and end. Elements and documents have a null node value and
        // return false.
        return node.getNodeValue() != null
                && node.getNodeValue().contains(strings[11])
                && node.getNodeValue().contains(strings[12]);
    }





    ///////////////////////////////////////////////////
    // Util Methods                                  //
    ///////////////////////////////////////////////////


    /**
     * Checks if a node's value is a placeholder and does the replace; only text nodes and attributes are affected
     *
     * @param isPolicyBundleTemplate decides if the @{code node} is inside a policy xml,
     *                         in which case the replacement may be written as a CDATA section
     *
     * @return true if the node has been replaced
     */
    static boolean templatizeNode(
            @NotNull Node   node,
            @NotNull Properties properties,
            boolean isPolicyBundleTemplate
    ){
        // Only text and attribute nodes can be rewritten; any other node type returns false
        // without a lookup.
        if(node.getNodeType() == Node.TEXT_NODE){
            String replacementStr = resolveTemplateValue(node.getNodeValue(), properties);
            // Null means either that the value is not a placeholder or that properties has no
            // entry for its key; the node is left unchanged.
            if(replacementStr == null){
                return false;
            }
            else if(isPolicyBundleTemplate
                        && isMarkedParent(node)
            ) {
                // Swaps the text node for a CDATA section holding the resolved value, so markup
                // characters in it stay literal when the policy is serialized.
                node.getParentNode().replaceChild(node.getOwnerDocument().createCDATASection(replacementStr), node);
            }
            else {
                node.setNodeValue(replacementStr);
            }
        }
        else if(node.getNodeType() == Node.ATTRIBUTE_NODE){
            String replacementStr = resolveTemplateValue(node.getNodeValue(), properties);
            if(replacementStr == null){
                return false;
            }
            node.setNodeValue(replacementStr);
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * Returns true if the node's parent carries the marker attribute
     */
    private static boolean isMarkedParent(Node node) {
        // Matches when an attribute's local name ends with one constant and its value equals
        // another; the first match ends the scan.
        NamedNodeMap attributes = node.getParentNode().getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            if(    attribute.getLocalName().endsWith(strings[28])
                && attribute.getNodeValue().equals(strings[27])){
                return true;
            }
        }
        return false;
    }

    /**
     * @param value which might contain placeholder of properties
     *
     * @return null if there is no placeholder, the resolved value instead
     */
    @Nullable
    private static String resolveTemplateValue(
            @Nullable String value,
            @NotNull Properties properties
    ) {
        // A value must start with one marker constant and end with another, otherwise null is
        // returned before any property lookup.
        if(value == null || !value.startsWith(strings[34])){
            return null;
        }

        if(!value.endsWith(strings[33])){
            return null;
        }

        // get value from property file
        return properties.getProperty(value.substring(strings[36].length(), value.length() - strings[35].length()));
    }

    /**
     * Check all values for a file and find placeholders inside that might not have have a value in the properties
     *
     * @return a list of values that need to be added to the properties file
     */
    @NotNull
    public static List<String> checkTemplateReferences(
            @NotNull Document file
    ) throws Exception {

        // Uses its own namespace context from two constants. The result keeps duplicates, so a key
        // referenced twice is listed twice.
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new SimpleNamespaceResolver(strings[31], strings[30]));
        List<String> propertyNeeded = new ArrayList<>();

        // first check all non policyXml values for found templates
        @SuppressWarnings("unchecked")
        NodeList templatedValueNodes = (NodeList) xpath.compile(strings[29]).evaluate(file.getDocumentElement(), XPathConstants.NODESET);
        // Each reference drops its first three and last two characters to get the key, e.g. a
        // ten-character text yields the five characters at indexes 3 to 7. Text shorter than five
        // characters makes substring throw.
        if(templatedValueNodes.getLength() > 0) {
            for (int i = 0; i < templatedValueNodes.getLength(); i++) {
                String fullReference = templatedValueNodes.item(i).getTextContent();
                propertyNeeded.add(fullReference.substring(3, fullReference.length() - 2));
            }
        }

        // now if we have policyXmls, iterate those subtypes as well
        @SuppressWarnings("unchecked")
        NodeList policyXmlNodes = (NodeList) xpath.compile(getPolicyXmlXpath()).evaluate(file.getDocumentElement(), XPathConstants.NODESET);
        // Each policy XML node's text is parsed as in detemplatize and scanned with another
        // constant xpath. Its keys follow the bundle-level keys in the returned list.
        for (int i = 0; i < policyXmlNodes.getLength(); i++) {
            Node policyBundleNode = policyXmlNodes.item(i);
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            Document policyBundle = builder.parse(new InputSource(new StringReader(policyBundleNode.getTextContent())));
            policyBundle.getDocumentElement().normalize();

            @SuppressWarnings("unchecked")
            NodeList templatedPolicyValues = (NodeList) xpath.compile(strings[32]).evaluate(policyBundle.getDocumentElement(), XPathConstants.NODESET);
            if(templatedPolicyValues.getLength() > 0) {
                for (int i2 = 0; i2 < templatedPolicyValues.getLength(); i2++) {
                    String fullReference = templatedPolicyValues.item(i2).getTextContent();
                    propertyNeeded.add(fullReference.substring(3, fullReference.length() - 2));
                }
            }
        }

        return propertyNeeded;
    }


    ///////////////////////////////////////////////////
    // Bundle Templatizing Helpers                   //
    ///////////////////////////////////////////////////


    /**
     * Handler for items that have specific values that need sorting into properties first
     */
    protected static void templatizeSpecialValues(
            XPath xpath,
            String refType,
            String propName,
            Node entity,
            Properties properties
    ) throws XPathExpressionException {
        // Types without an entry are left untouched. For the others, each mapping selects at most
        // one node, the first match in document order, and a mapping that matches nothing is
        // skipped.
        if (resourceSpecialTemplateValues.containsKey(refType)) {
            for (XpathMapping xpathMapping : resourceSpecialTemplateValues.get(refType)) {
                Node node = (Node) xpath.compile(xpathMapping.getXpathString()).evaluate(entity, XPathConstants.NODE);
                if (node != null) {
                    String key = propName + "" + xpathMapping.getTemplatePropertyKey();
                    // The original value is stored before the node is overwritten with the
                    // placeholder for the same key, so detemplatize can restore it later.
                    properties.put(key, node.getNodeValue());
                    node.setNodeValue(getNodeValueProperty(key));
                }
            }
        }
    }

    /**
     * Flattens all child nodes into properties, while keeping the list sequence
     *
     * @param propName is the current propName, without child element textcontent to be added at the end
     * @param entity is the current element where childNodes need to be flattened
     * @param properties are the properties where to persist child values into
     * @param extractor is the object which determines where data is persisted or how
     */
    protected static void templatize(
            String propName,
            Node entity,
            Properties properties,
            Extractor extractor) throws Exception {

        // Builds keys by recursion: each container that is not a list appends its local name. A
        // leaf reached through containers A and then B is extracted with propName followed by A
        // and B.
        NodeList childrenNodes = entity.getChildNodes();
        for (int i = 0; i < childrenNodes.getLength(); i++) {
            Node currentNode = childrenNodes.item(i);

            // Text, comments and other non-element children are skipped, so whitespace between
            // elements never becomes a property.
            if(currentNode.getNodeType() != Node.ELEMENT_NODE) continue;
            else if(!hasChildElementNodes(currentNode)) {
                // A leaf holding policy XML is parsed and templatized value by value instead of
                // being stored as a single text.
                if(isPolicyXml(currentNode)){
                    templatizePolicyXmlNode(propName, currentNode, properties);
                }
                else {
                    // The extractor decides how the leaf is stored and replaced, and may skip it,
                    // as TagsExtractor does for excluded nodes.
                    extractor.extract(currentNode, propName, properties);
                }
            }
            else if(isList(currentNode)) templatizeList(propName, currentNode, properties, extractor);
            else {
                String iterationPropName = getPropName(propName, currentNode.getLocalName());
                templatize(iterationPropName, currentNode, properties, extractor);
            }
        }
    }

    /**
     * Parses the node's text as XML and extracts the text and attributes of its leaves under
     * propName plus a constant segment. It then merges them into properties and writes the
     * rewritten policy back as the node's text.
     */
    protected static void templatizePolicyXmlNode(
            String propName,
            Node currentNode,
            Properties properties) throws Exception {

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setNamespaceAware(true);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
        Document policyBundle = builder.parse(new InputSource(new StringReader(currentNode.getTextContent())));
        policyBundle.getDocumentElement().normalize();

        // A separate set scopes getUniquePropName's checks to this policy. putAll then overwrites
        // any key of the same name already in properties.
        Properties policyProperties = new Properties();
        templatize(getPropName(propName, strings[19]), policyBundle.getDocumentElement(), policyProperties, new PolicyXmlExtractor());
        properties.putAll(policyProperties);
        // savePolicyXml replaces the node's children with the serialized policy, which now holds
        // placeholders.
        savePolicyXml(currentNode, policyBundle);
    }

    /**
     * Concats strings to an existing propName
     */
    protected static String getPropName(
            @NotNull String propName,
            String... nodeNames
    ) {
        // Appends each name in order with concat; with no names, propName is returned as is.
        String result = propName;
        for (String nodeName : nodeNames) {
            result = result.concat("").concat(nodeName);
        }
        return result;
    }

    /**
     * @return a unique propname for a Properties set, adds a Integer if propName is taken
     */
    protected static String getUniquePropName(String propName, Set<Object> propertyKeySet) {
        // If propName is free it is returned unchanged. If "host" and "host1" are both taken, the
        // loop tries "host2" and returns it.
        if(!propertyKeySet.contains(propName)){
            return propName;
        }

        int i = 1;
        while (propertyKeySet.contains(getPropName(propName, Integer.toString(i)))) {
            i++;
        }
        return getPropName(propName, Integer.toString(i));
    }

    protected static boolean isPolicyXml(Node currentNode) {
        // A node counts as policy XML only when its local name and the value of one named
        // attribute both equal constants; a missing attribute gives false.
        if(currentNode.getLocalName().equals(strings[40])){
            Node policyBundle = currentNode.getAttributes().getNamedItem(strings[42]);
            if(policyBundle != null) {
                return policyBundle.getTextContent().equals(strings[41]);
            }
        }
        return false;
    }


    ///////////////////////////////////////////////////
    //  Sub Helper Methods                           //
    ///////////////////////////////////////////////////


    /**
     * Flattens a list of child elements into properties, while keeping the sequence
     */
    protected static void templatizeList(
            String propName,
            Node currentNode,
            Properties properties,
            Extractor extractor
    ) throws Exception {

        // count numbers only the items that lack exactly one attribute, starting at 1. An item
        // with a single attribute uses that attribute's value instead, e.g. values x and y give
        // propName+list+x and propName+list+y, and three attribute-less items give suffixes 1, 2
        // and 3.
        int count = 1;
        for (int i = 0; i < currentNode.getChildNodes().getLength(); i++) {
            Node subNode = currentNode.getChildNodes().item(i);
            if(subNode.getNodeType() != Node.ELEMENT_NODE) continue;

            String iterationPropName = propName;
            if(subNode.getAttributes().getLength() == 1) {
                iterationPropName = getPropName(iterationPropName, currentNode.getLocalName(), subNode.getAttributes().item(0).getNodeValue());
            }
            else {
                iterationPropName = getPropName(iterationPropName, currentNode.getLocalName(), Integer.toString(count++));
            }

            // Each item is dispatched as in templatize: nested lists recurse here, containers
            // return to templatize, and leaves go to the extractor.
            if(isList(subNode)) templatizeList(iterationPropName, subNode, properties, extractor);
            else if(hasChildElementNodes(subNode)) templatize(iterationPropName, subNode, properties, extractor);
            else extractor.extract(subNode, iterationPropName, properties);
        }
    }

    /**
     * Returns true at the first element child; text, comments and attributes don't count.
     */
    protected static boolean hasChildElementNodes(Node currentNode) {
        for (int i = 0; i < currentNode.getChildNodes().getLength(); i++) {
            Node childNode = currentNode.getChildNodes().item(i);
            if(childNode.getNodeType() == Node.ELEMENT_NODE) return true;
        }
        return false;
    }

    /**
     * Return true if the first two child elements have the same nodename
     */
    protected static boolean isList(Node currentNode) {
        // Only the first two element children are compared. <a/><a/><b/> is a list, <a/><b/><a/>
        // is not, and a node with one element child or none returns false.
        String previousNodeName = null;
        for (int i = 0; i < currentNode.getChildNodes().getLength(); i++) {
            Node subNode = currentNode.getChildNodes().item(i);

            if(subNode.getNodeType() != Node.ELEMENT_NODE) continue;

            if(previousNodeName == null){    // if first item
                previousNodeName = subNode.getLocalName();
            }
            else {
                return subNode.getLocalName().equals(previousNodeName);
            }
        }
        return false;
    }

    /**
     * Wraps the full property name in a prefix and a suffix constant, forming the placeholder that
     * extractors write into nodes.
     */
    protected static String getNodeValueProperty(String fullPropName) {
        return strings[44] + fullPropName + strings[43];
    }

    /**
     * Serializes the policy document and writes it back as text content of the node
     */
    protected static void savePolicyXml(Node policyNode, Document policyDocument) throws TransformerException, IOException {
        // The bytes are decoded with the charset from strings[37]. It must match the encoding the
        // serializer writes, strings[10], for non-ASCII text to round-trip.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        printPolicyXML(policyDocument, outputStream);
        // setTextContent replaces every child of policyNode with a single text node.
        policyNode.setTextContent(outputStream.toString(strings[37]));
    }

    protected static void printPolicyXML(Document policyDocument, OutputStream outputStream) throws IOException,
            TransformerException {
        // A new serializer per call, so no output state carries over between documents.
        XMLSerializer serializer = getFormattedXmlSerializer();
        serializer.setOutputByteStream(outputStream);
        serializer.serialize(policyDocument);
    }

    protected static XMLSerializer getFormattedXmlSerializer() {
        XMLSerializer serializer = new XMLSerializer();
        OutputFormat format = new OutputFormat();
        // Output is indented by four and written in the encoding taken from strings[10].
        format.setIndent(4);
        format.setEncoding(strings[10]);
        serializer.setOutputFormat(format);
        return serializer;
    }

    /**
     * Builds an xpath by placing the placeholder for fullPropName between two constants.
     */
    protected static String getValueXpath(String fullPropName) {
        return strings[38] + getNodeValueProperty(fullPropName) + strings[39];
    }

    /**
     * Same shape as getValueXpath, using the constants at strings[13] and strings[14].
     */
    protected static String getAttributeXpath(String fullPropName) {
        return strings[13] + getNodeValueProperty(fullPropName) + strings[14];
    }

    /**
     * checkTemplateReferences uses this to find the policy XML nodes whose text it parses and
     * scans.
     */
    protected static String getPolicyXmlXpath() {
        return strings[45];
    }


    ///////////////////////////////////////////////////
    // Extractors                                    //
    ///////////////////////////////////////////////////

    protected abstract static class Extractor {
        /**
         * Implementations record a node's value in properties under a key derived from propName
         * and may replace that value with the matching placeholder.
         */
        abstract void extract(Node node, String propName, Properties properties);
    }

    protected static class TagsExtractor extends Extractor {
        /**
         * Some nodes need to be excluded from this extractor, if already extracted or being manually processed later
         */
        private List<Node> excludeNodes;

        /**
         * Null clears all exclusions. The list is stored by reference, so later changes to it
         * affect extraction.
         */
        public void setExcludeNodes(@Nullable List<Node> excludeNodes) {
            this.excludeNodes = excludeNodes;
        }

        @Override
        void extract(Node node, String propName, Properties properties) {
            // Uses List.contains, so a node is skipped only when it equals one of the listed
            // nodes.
            if(excludeNodes != null && excludeNodes.contains(node)){
                return;
            }

            // The key is propName plus the node's local name, made unique against keys already
            // present; if propName+port is taken, propName+port1 is used.
            String fullPropName = getUniquePropName(getPropName(propName, node.getLocalName()), properties.keySet());

            properties.put(fullPropName, node.getTextContent());
            // setTextContent replaces all of the node's children with the placeholder text.
            node.setTextContent(getNodeValueProperty(fullPropName));
        }
    }

    ///////////////////////////////////////////////////
    //  policyBundle templatizing helper methods     //
    ///////////////////////////////////////////////////

    protected static class PolicyXmlExtractor extends TagsExtractor {
        @Override
        void extract(Node currentNode, String propName, Properties properties) {
            // Empty leaves keep their empty text and get no property. The super call checks
            // excludeNodes, which templatizePolicyXmlNode never sets.
            if(currentNode.getTextContent() != null && !currentNode.getTextContent().isEmpty()) {
                super.extract(currentNode, propName, properties);
            }

            NamedNodeMap attributes = currentNode.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);

                if(attribute.getNodeType() != Node.ATTRIBUTE_NODE) continue;

                // Attribute keys add the parent's and the node's local names before the
                // attribute's own, e.g. propName+Parent+Leaf+attr, plus a counter if that key is
                // taken.
                String fullPropName = getUniquePropName(
                        getPropName(propName, currentNode.getParentNode().getLocalName(), currentNode.getLocalName(), attribute.getLocalName()),
                        properties.keySet());

                properties.put(fullPropName, attribute.getNodeValue());
                attribute.setNodeValue(getNodeValueProperty(fullPropName));
            }
        }
    }

    /**
     * Returns the characters of value; when there are fewer than two, the first is XORed with 11
     * before decrypt sees it.
     */
    private static char[] toChars(String value)
    {
        char[] input = value.toCharArray();
        if(input.length < 2)
            input[0] = (char) (input[0] ^ 11);
        return input;
    }

    /**
     * XORs each character in place with one of five fixed values chosen by index modulo 5; index
     * 7, for example, uses the value for remainder 2.
     */
    private static String decrypt(char[] input)
    {
        for(int i = 0, c = input.length ; i < c ; i ++)
        {
            int extract;
            switch(i % 5)
            {
                case 0:
                    extract = 68;
                    break;
                case 1:
                    extract = 40;
                    break;
                case 2:
                    extract = 39;
                    break;
                case 3:
                    extract = 55;
                    break;
                default:
                    extract = 11;
            }
            input[i] = (char) (input[i] ^ extract);
        }
        // Interning means equal results share one String instance.
        return new String(input).intern();
    }
}
