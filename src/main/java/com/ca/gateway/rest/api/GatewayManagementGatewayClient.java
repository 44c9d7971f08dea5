/*
 * Builds and sends requests to the gateway's management API over a JAX-RS Client. The static
 * factories pair the client with a path under the base URI to make a resource object. A resource
 * either issues a request or derives a deeper resource, as the folders resource does for one
 * folder's dependencies. Each request threads a WebTarget through query, which turns each argument
 * into zero or more query parameters. GETs then go through getAs, which reads the reply as XML
 * text and unmarshals it, while the bundle PUT marshals its body first and returns the raw
 * Response.
 */
package com.ca.gateway.rest.api;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Client of the gateway's management API: a resource class for each path, a method for each request.
 * Each argument of a request is a query parameter of the same name; a null or an empty list adds none.
 */
public class GatewayManagementGatewayClient {

    /**
     * @return the resource <code>1.0/bundle</code> under the host
     */
    public static IP10Bundle iP10Bundle(Client client, URI baseURI) {
        return new IP10Bundle(client, UriBuilder.fromUri(baseURI).path("1.0/bundle").build());
    }

    /**
     * @return the resource <code>1.0/folders</code> under the host
     */
    public static IP10Folders iP10Folders(Client client, URI baseURI) {
        // Derived the same way as the bundle resource; this folders URI is also the base that
        // idDependencies builds on.
        return new IP10Folders(client, UriBuilder.fromUri(baseURI).path("1.0/folders").build());
    }

    /**
     * GETs the target as XML.
     *
     * @return the reply, unmarshalled into the given type
     */
    public static <R> R getAs(WebTarget target, Class<R> type) {
        // The whole body is read into a String before parsing. Because the requested type is not
        // Response, JAX-RS throws a WebApplicationException for a non-success status, so an error
        // body never reaches the unmarshaller.
        String reply = target.request(MediaType.APPLICATION_XML_TYPE).get(String.class);
        try {
            // Parsing works on text already received, not on the open connection, and the
            // requested class decides what the XML binds to.
            return ManagedObjectUtils.unmarshal(type, new StreamSource(new StringReader(reply)));
        } catch (IOException e) {
            // An IOException from unmarshalling becomes the unchecked ClientException, keeping its
            // message and cause, so resource methods need not declare it.
            throw new ClientException(e.getMessage(), e);
        }
    }

    /**
     * Returns the target to use next. WebTarget is immutable and queryParam returns a new one, so
     * every caller must reassign the result or the parameter is lost.
     */
    private static WebTarget query(WebTarget target, String name, Object value) {
        // A List adds one parameter per item in list order, e.g. name ["a", "b"] gives
        // name=a&name=b, and an empty list adds nothing. The List check runs before the null
        // check, so the null check only ever sees non-list values.
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                target = target.queryParam(name, item);
            }
            return target;
        }
        // A null value is skipped. Any other value, including Boolean false and int 0, is added
        // through its string form, so primitive arguments always appear in the query.
        return value == null ? target : target.queryParam(name, value);
    }

    /**
     * This is the 1.0/bundle resource. Its constructor is private, so instances come only from
     * iP10Bundle.
     */
    public static class IP10Bundle {
        /**
         * The same Client reference that iP10Bundle received, so its registered filters and TLS
         * settings apply to every request sent here.
         */
        private final Client client;
        private final URI uri;

        private IP10Bundle(Client client, URI uri) {
            this.client = client;
            this.uri = uri;
        }

        /**
         * GETs the bundle of the entities that the arguments select.
         */
        public ItemReferenceType getAsItemReferenceType(
                                                        DefaultAction action,
                                                        Boolean latest,
                                                        List<String> list3,
                                                        List<String> list4,
                                                        List<String> list5,
                                                        List<String> list6,
                                                        List<String> list7,
                                                        List<String> list8,
                                                        List<String> list9,
                                                        List<String> list10,
                                                        List<String> includeAllEntityByIdList,
                                                        List<String> list12,
                                                        List<String> list13,
                                                        List<String> list14,
                                                        List<String> list15,
                                                        List<String> list16,
                                                        List<String> list17,
                                                        List<String> list18,
                                                        List<String> includeAllEntityByNameList,
                                                        List<String> list20,
                                                        List<String> list21,
                                                        List<String> list22,
                                                        List<String> includeAllEntityByKeyList,
                                                        List<String> list24,
                                                        List<String> list25,
                                                        List<String> list26,
                                                        List<String> list27,
                                                        List<String> list28,
                                                        List<String> list29,
                                                        List<String> list30,
                                                        List<String> list31,
                                                        List<String> list32,
                                                        List<String> list33,
                                                        List<String> list34,
                                                        List<String> list35,
                                                        List<String> list36,
                                                        List<String> list37,
                                                        List<String> list38,
                                                        List<String> list39,
                                                        List<String> list40,
                                                        List<String> list41,
                                                        List<String> list42,
                                                        List<String> list43,
                                                        List<String> list44,
                                                        List<String> list45,
                                                        List<String> list46,
                                                        List<String> list47,
                                                        List<String> list48,
                                                        List<String> list49,
                                                        List<String> list50,
                                                        List<String> list51,
                                                        List<String> list52,
                                                        List<String> list53,
                                                        List<String> list54,
                                                        List<String> list55,
                                                        List<String> list56,
                                                        List<String> list57,
                                                        List<String> list58,
                                                        List<String> list59,
                                                        List<String> list60,
                                                        List<String> list61,
                                                        List<String> list62,
                                                        List<String> list63,
                                                        List<String> list64,
                                                        List<String> list65,
                                                        List<String> list66,
                                                        List<String> list67,
                                                        List<String> list68,
                                                        List<String> list69,
                                                        boolean includeFolderDependencies,
                                                        boolean includeGatewayManManagedObject,
                                                        Boolean migrationBundle,
                                                        boolean managedObjectIdentity,
                                                        boolean autoMapDependencies,
                                                        Boolean skipDependencyVerCheck,
                                                        String includeAllEntityByType) {
            // Parameters are added in argument order, which fixes their order in the query string;
            // each parameter name is the argument name exactly as it stands.
            WebTarget target = client.target(uri);
            // The enum goes out as its wire text, e.g. NEW_OR_UPDATE becomes action=NewOrUpdate,
            // and a null action adds no parameter.
            target = query(target, "action", action == null ? null : action.value());
            // latest is a boxed Boolean, so null leaves it out, whereas the primitive booleans
            // further down are always sent, e.g. includeFolderDependencies=false.
            target = query(target, "latest", latest);
            target = query(target, "list3", list3);
            target = query(target, "list4", list4);
            target = query(target, "list5", list5);
            target = query(target, "list6", list6);
            target = query(target, "list7", list7);
            target = query(target, "list8", list8);
            target = query(target, "list9", list9);
            target = query(target, "list10", list10);
            target = query(target, "includeAllEntityByIdList", includeAllEntityByIdList);
            target = query(target, "list12", list12);
            target = query(target, "list13", list13);
            target = query(target, "list14", list14);
            target = query(target, "list15", list15);
            target = query(target, "list16", list16);
            target = query(target, "list17", list17);
            target = query(target, "list18", list18);
            target = query(target, "includeAllEntityByNameList", includeAllEntityByNameList);
            target = query(target, "list20", list20);
            target = query(target, "list21", list21);
            target = query(target, "list22", list22);
            target = query(target, "includeAllEntityByKeyList", includeAllEntityByKeyList);
            target = query(target, "list24", list24);
            target = query(target, "list25", list25);
            target = query(target, "list26", list26);
            target = query(target, "list27", list27);
            target = query(target, "list28", list28);
            target = query(target, "list29", list29);
            target = query(target, "list30", list30);
            target = query(target, "list31", list31);
            target = query(target, "list32", list32);
            target = query(target, "list33", list33);
            target = query(target, "list34", list34);
            target = query(target, "list35", list35);
            target = query(target, "list36", list36);
            target = query(target, "list37", list37);
            target = query(target, "list38", list38);
            target = query(target, "list39", list39);
            target = query(target, "list40", list40);
            target = query(target, "list41", list41);
            target = query(target, "list42", list42);
            target = query(target, "list43", list43);
            target = query(target, "list44", list44);
            target = query(target, "list45", list45);
            target = query(target, "list46", list46);
            target = query(target, "list47", list47);
            target = query(target, "list48", list48);
            target = query(target, "list49", list49);
            target = query(target, "list50", list50);
            target = query(target, "list51", list51);
            target = query(target, "list52", list52);
            target = query(target, "list53", list53);
            target = query(target, "list54", list54);
            target = query(target, "list55", list55);
            target = query(target, "list56", list56);
            target = query(target, "list57", list57);
            target = query(target, "list58", list58);
            target = query(target, "list59", list59);
            target = query(target, "list60", list60);
            target = query(target, "list61", list61);
            target = query(target, "list62", list62);
            target = query(target, "list63", list63);
            target = query(target, "list64", list64);
            target = query(target, "list65", list65);
            target = query(target, "list66", list66);
            target = query(target, "list67", list67);
            target = query(target, "list68", list68);
            target = query(target, "list69", list69);
            // From here on, the primitive flags are always present in the query, while the boxed
            // migrationBundle and skipDependencyVerCheck are present only when not null.
            target = query(target, "includeFolderDependencies", includeFolderDependencies);
            target = query(target, "includeGatewayManManagedObject", includeGatewayManManagedObject);
            target = query(target, "migrationBundle", migrationBundle);
            target = query(target, "managedObjectIdentity", managedObjectIdentity);
            target = query(target, "autoMapDependencies", autoMapDependencies);
            target = query(target, "skipDependencyVerCheck", skipDependencyVerCheck);
            // This is a single String, not a list, so at most one includeAllEntityByType parameter
            // is sent.
            target = query(target, "includeAllEntityByType", includeAllEntityByType);
            // The reply is read as one Item element. A failure status throws before any
            // unmarshalling, so this path never returns a result for an error reply.
            return getAs(target, ItemReferenceType.class);
        }

        /**
         * PUTs the XML of the bundle.
         */
        public Response putXml(Bundle bundle, Boolean overwrite, Boolean mapById, String mapFrom, String folderId) {
            // Query parameters come first, and a null for any of the four leaves that parameter
            // out.
            WebTarget target = client.target(uri);
            target = query(target, "overwrite", overwrite);
            target = query(target, "mapById", mapById);
            target = query(target, "mapFrom", mapFrom);
            target = query(target, "folderId", folderId);
            // The body is built fully in memory before anything is sent, so a marshalling failure
            // ends the call with no request made.
            StringWriter xml = new StringWriter();
            try {
                // Bundle has no root-element annotation, so createBundle wraps it in a JAXBElement
                // named Bundle to give the marshaller a root.
                ManagedObjectUtils.marshal(ManagedObjectUtils.objectFactory.createBundle(bundle), new StreamResult(xml), false);
            } catch (IOException e) {
                // As in getAs, the checked IOException becomes ClientException, with its message
                // and cause kept.
                throw new ClientException(e.getMessage(), e);
            }
            // The status is not checked here. JAX-RS does not throw on an error status when a
            // Response is asked for, so the caller must read the status and close the Response
            // when done.
            return target.request(MediaType.APPLICATION_XML_TYPE).put(Entity.entity(xml.toString(), MediaType.APPLICATION_XML_TYPE));
        }
    }

    /**
     * This is the 1.0/folders resource; besides its own GET, it derives the per-folder
     * dependencies resource.
     */
    public static class IP10Folders {
        private final Client client;
        private final URI uri;

        private IP10Folders(Client client, URI uri) {
            this.client = client;
            this.uri = uri;
        }

        /**
         * GETs the folders that the arguments select; each of the names selects the folder of that name.
         */
        public ItemsListReferenceType getAsItemsListReferenceType(String param1, String param2, List<String> name,
                                                                  String param4, String param5) {
            // The five arguments go out in the order param1, param2, name, param4, param5. With
            // all of them null or empty, the request carries no query string.
            WebTarget target = client.target(uri);
            target = query(target, "param1", param1);
            target = query(target, "param2", param2);
            target = query(target, "name", name);
            target = query(target, "param4", param4);
            target = query(target, "param5", param5);
            // The reply is unmarshalled as a List element of Item entries.
            return getAs(target, ItemsListReferenceType.class);
        }

        /**
         * @return the resource <code>{id}/dependencies</code> under the folders
         */
        public IP10FoldersIdDependencies idDependencies(String id) {
            // The id fills the {id} template, and build percent-encodes characters not allowed in
            // a path segment, including '/', so an id cannot add segments. For example, id abc
            // under .../1.0/folders gives .../1.0/folders/abc/dependencies.
            return new IP10FoldersIdDependencies(client, UriBuilder.fromUri(uri).path("{id}/dependencies").build(id));
        }
    }

    /**
     * This is the {id}/dependencies resource of one folder. It is created only through
     * IP10Folders.idDependencies, which fixes the id into the URI.
     */
    public static class IP10FoldersIdDependencies {
        private final Client client;
        private final URI uri;

        private IP10FoldersIdDependencies(Client client, URI uri) {
            this.client = client;
            this.uri = uri;
        }

        /**
         * GETs the dependencies of the folder, to the given level.
         */
        public ItemReferenceType getAsItemReferenceType(int level) {
            // level is a primitive int, so it is always sent; level 2 adds ?level=2 to the
            // folder's dependencies URI. The reply is read as one Item.
            return getAs(query(client.target(uri), "level", level), ItemReferenceType.class);
        }
    }
}
