/*
 * Registers with JAXB the element names of the management API and the classes they bind to, so a
 * context built with this registry can read and write them. Each create method wraps a value in a
 * JAXBElement under its element name through the shared element helper. Marshalling needs this
 * wrapper for classes with no root-element annotation, as the bundle upload does with
 * createBundle. The declared names are also what lets the lax content of an item's Resource bind
 * to these classes when read.
 */
package com.ca.gateway.rest.api;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Makes the elements of the management API's managed objects.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Returns a new empty Item: every field is null, and the class has no setters to fill them.
     */
    public ItemReferenceType createItemReferenceType() {
        return new ItemReferenceType();
    }

    /**
     * Returns a new List whose item list is empty but not null.
     */
    public ItemsListReferenceType createItemsListReferenceType() {
        return new ItemsListReferenceType();
    }

    @XmlElementDecl(name = "ActiveConnector")
    public JAXBElement<ActiveConnector> createActiveConnector(ActiveConnector value) {
        return element("ActiveConnector", ActiveConnector.class, value);
    }

    /**
     * Here the element name and the class name differ: AssertionSecurityZone binds to
     * AssertionAccessType.
     */
    @XmlElementDecl(name = "AssertionSecurityZone")
    public JAXBElement<AssertionAccessType> createAssertionSecurityZone(AssertionAccessType value) {
        return element("AssertionSecurityZone", AssertionAccessType.class, value);
    }

    @XmlElementDecl(name = "CassandraConnection")
    public JAXBElement<CassandraConnectionType> createCassandraConnection(CassandraConnectionType value) {
        return element("CassandraConnection", CassandraConnectionType.class, value);
    }

    @XmlElementDecl(name = "ClusterProperty")
    public JAXBElement<ClusterPropertyType> createClusterProperty(ClusterPropertyType value) {
        return element("ClusterProperty", ClusterPropertyType.class, value);
    }

    @XmlElementDecl(name = "CustomKeyValue")
    public JAXBElement<CustomKeyValueType> createCustomKeyValue(CustomKeyValueType value) {
        return element("CustomKeyValue", CustomKeyValueType.class, value);
    }

    @XmlElementDecl(name = "EmailListener")
    public JAXBElement<EmailListenerType> createEmailListener(EmailListenerType value) {
        return element("EmailListener", EmailListenerType.class, value);
    }

    @XmlElementDecl(name = "EncapsulatedAssertion")
    public JAXBElement<EncapsulatedAssertionType> createEncapsulatedAssertion(EncapsulatedAssertionType value) {
        return element("EncapsulatedAssertion", EncapsulatedAssertionType.class, value);
    }

    @XmlElementDecl(name = "FirewallRule")
    public JAXBElement<FirewallRuleType> createFirewallRule(FirewallRuleType value) {
        return element("FirewallRule", FirewallRuleType.class, value);
    }

    /**
     * Folder binds to FolderType, which as a ManagedObjectType keeps its child elements and
     * attributes raw rather than as named fields.
     */
    @XmlElementDecl(name = "Folder")
    public JAXBElement<FolderType> createFolder(FolderType value) {
        return element("Folder", FolderType.class, value);
    }

    @XmlElementDecl(name = "GenericEntity")
    public JAXBElement<GenericEntityType> createGenericEntity(GenericEntityType value) {
        return element("GenericEntity", GenericEntityType.class, value);
    }

    @XmlElementDecl(name = "Group")
    public JAXBElement<GroupType> createGroup(GroupType value) {
        return element("Group", GroupType.class, value);
    }

    @XmlElementDecl(name = "HttpConfiguration")
    public JAXBElement<HttpConfigurationType> createHttpConfiguration(HttpConfigurationType value) {
        return element("HttpConfiguration", HttpConfigurationType.class, value);
    }

    @XmlElementDecl(name = "IdentityProvider")
    public JAXBElement<IdentityProviderType> createIdentityProvider(IdentityProviderType value) {
        return element("IdentityProvider", IdentityProviderType.class, value);
    }

    @XmlElementDecl(name = "InterfaceTag")
    public JAXBElement<InterfaceTagType> createInterfaceTag(InterfaceTagType value) {
        return element("InterfaceTag", InterfaceTagType.class, value);
    }

    @XmlElementDecl(name = "JDBCConnection")
    public JAXBElement<JDBCConnectionType> createJDBCConnection(JDBCConnectionType value) {
        return element("JDBCConnection", JDBCConnectionType.class, value);
    }

    @XmlElementDecl(name = "JMSDestination")
    public JAXBElement<JMSDestinationType> createJMSDestination(JMSDestinationType value) {
        return element("JMSDestination", JMSDestinationType.class, value);
    }

    @XmlElementDecl(name = "ListenPort")
    public JAXBElement<ListenPortType> createListenPort(ListenPortType value) {
        return element("ListenPort", ListenPortType.class, value);
    }

    /**
     * Policy, PolicyAlias and PolicyBackedService are separate elements with separate classes, and
     * only the exact element name decides which one a child binds to.
     */
    @XmlElementDecl(name = "Policy")
    public JAXBElement<PolicyType> createPolicy(PolicyType value) {
        return element("Policy", PolicyType.class, value);
    }

    @XmlElementDecl(name = "PolicyAlias")
    public JAXBElement<PolicyAliasType> createPolicyAlias(PolicyAliasType value) {
        return element("PolicyAlias", PolicyAliasType.class, value);
    }

    @XmlElementDecl(name = "PolicyBackedService")
    public JAXBElement<PolicyBackedServiceType> createPolicyBackedService(PolicyBackedServiceType value) {
        return element("PolicyBackedService", PolicyBackedServiceType.class, value);
    }

    @XmlElementDecl(name = "PrivateKey")
    public JAXBElement<PrivateKeyType> createPrivateKey(PrivateKeyType value) {
        return element("PrivateKey", PrivateKeyType.class, value);
    }

    @XmlElementDecl(name = "ResourceDocument")
    public JAXBElement<ResourceDocumentType> createResourceDocument(ResourceDocumentType value) {
        return element("ResourceDocument", ResourceDocumentType.class, value);
    }

    @XmlElementDecl(name = "RevocationCheckingPolicy")
    public JAXBElement<RevocationCheckingPolicyType> createRevocationCheckingPolicy(RevocationCheckingPolicyType value) {
        return element("RevocationCheckingPolicy", RevocationCheckingPolicyType.class, value);
    }

    /**
     * Role binds to RbacRoleType, another element whose name does not follow its class name.
     */
    @XmlElementDecl(name = "Role")
    public JAXBElement<RbacRoleType> createRole(RbacRoleType value) {
        return element("Role", RbacRoleType.class, value);
    }

    @XmlElementDecl(name = "SampleMessage")
    public JAXBElement<SampleMessageType> createSampleMessage(SampleMessageType value) {
        return element("SampleMessage", SampleMessageType.class, value);
    }

    @XmlElementDecl(name = "ScheduledTask")
    public JAXBElement<ScheduledTaskType> createScheduledTask(ScheduledTaskType value) {
        return element("ScheduledTask", ScheduledTaskType.class, value);
    }

    @XmlElementDecl(name = "SecurityZone")
    public JAXBElement<SecurityZoneType> createSecurityZone(SecurityZoneType value) {
        return element("SecurityZone", SecurityZoneType.class, value);
    }

    @XmlElementDecl(name = "ServerModuleFile")
    public JAXBElement<ServerModuleFileType> createServerModuleFile(ServerModuleFileType value) {
        return element("ServerModuleFile", ServerModuleFileType.class, value);
    }

    @XmlElementDecl(name = "Service")
    public JAXBElement<ServiceType> createService(ServiceType value) {
        return element("Service", ServiceType.class, value);
    }

    @XmlElementDecl(name = "ServiceAlias")
    public JAXBElement<ServiceAliasType> createServiceAlias(ServiceAliasType value) {
        return element("ServiceAlias", ServiceAliasType.class, value);
    }

    @XmlElementDecl(name = "SiteMinderConfiguration")
    public JAXBElement<SiteMinderConfigurationType> createSiteMinderConfiguration(SiteMinderConfigurationType value) {
        return element("SiteMinderConfiguration", SiteMinderConfigurationType.class, value);
    }

    @XmlElementDecl(name = "SolutionKit")
    public JAXBElement<SolutionKitType> createSolutionKit(SolutionKitType value) {
        return element("SolutionKit", SolutionKitType.class, value);
    }

    @XmlElementDecl(name = "StoredPassword")
    public JAXBElement<StoredPasswordType> createStoredPassword(StoredPasswordType value) {
        return element("StoredPassword", StoredPasswordType.class, value);
    }

    /**
     * TrustedCertificate, together with ActiveConnector and AssertionSecurityZone, is one of the
     * elements the field name in an item's Resource lists.
     */
    @XmlElementDecl(name = "TrustedCertificate")
    public JAXBElement<TrustedCertificateType> createTrustedCertificate(TrustedCertificateType value) {
        return element("TrustedCertificate", TrustedCertificateType.class, value);
    }

    @XmlElementDecl(name = "User")
    public JAXBElement<UserType> createUser(UserType value) {
        return element("User", UserType.class, value);
    }

    @XmlElementDecl(name = "WorkQueue")
    public JAXBElement<WorkQueueType> createWorkQueue(WorkQueueType value) {
        return element("WorkQueue", WorkQueueType.class, value);
    }

    /**
     * DependencyList binds to DependencyListMO, which, unlike ManagedObjectType subclasses such as
     * FolderType, maps named fields instead of raw content.
     */
    @XmlElementDecl(name = "DependencyList")
    public JAXBElement<DependencyListMO> createDependencyList(DependencyListMO value) {
        return element("DependencyList", DependencyListMO.class, value);
    }

    /**
     * The bundle PUT calls this to give Bundle a root element before marshalling.
     */
    @XmlElementDecl(name = "Bundle")
    public JAXBElement<Bundle> createBundle(Bundle value) {
        return element("Bundle", Bundle.class, value);
    }

    /**
     * QName(name) carries no namespace URI, so every element made here is unqualified. The null
     * scope makes JAXBElement fall back to its global scope.
     */
    private static <T> JAXBElement<T> element(String name, Class<T> type, T value) {
        return new JAXBElement<>(new QName(name), type, null, value);
    }
}
