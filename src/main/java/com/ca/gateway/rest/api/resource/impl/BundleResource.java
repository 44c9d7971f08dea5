/*
 * Wraps the gateway's bundle endpoint with two operations. getBundle asks for a bundle reference
 * by forwarding filter lists and flags. importBundle sends a Bundle as XML and turns the reply
 * into a BundleImportResult. Each call builds a fresh endpoint object from the base class's
 * RestMan client and host. This class holds no fields of its own, so nothing is carried between
 * calls.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.Bundle;
import com.ca.gateway.rest.api.DefaultAction;
import com.ca.gateway.rest.api.GatewayManagementGatewayClient;
import com.ca.gateway.rest.api.ItemReferenceType;
import com.ca.gateway.rest.api.ManagedObjectUtils;
import com.ca.gateway.rest.api.resource.APIResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import javax.ws.rs.core.Response;
import javax.xml.transform.stream.StreamSource;

@RestManResource
public class BundleResource extends APIResourceImpl {


    /**
     * Only the id, key and name lists, the type string, action, latest and the flags reach the
     * call. Every other list argument is filled with an empty list.
     */
    public ItemReferenceType getBundle(DefaultAction action, Boolean latest, List<String> includeAllEntityByIdList,
                                       List<String> includeAllEntityByKeyList, List<String> includeAllEntityByNameList,
                                       boolean includeFolderDependencies, boolean includeGatewayManManagedObject,
                                       boolean managedObjectIdentity, boolean autoMapDependencies, String includeAllEntityByType,
                                       boolean migrationBundle, boolean skipDependencyVerCheck) {
        // Lists are passed by position: the id list is the ninth list argument, the name list the
        // seventeenth and the key list the twenty-first. Shifting any line moves a filter onto a
        // different parameter. The booleans go out in a different order from this method's own:
        // folder dependencies, GatewayMan object, migration, identity, auto-map and skip-check,
        // with the type string last. migrationBundle and skipDependencyVerCheck become either true
        // or null and never false. The other four flags are passed as given.
        return GatewayManagementGatewayClient.iP10Bundle(getRestManClient().getClient(), getRestManClient().getHost()).getAsItemReferenceType(
                action, latest,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                includeAllEntityByIdList,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                includeAllEntityByNameList,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                includeAllEntityByKeyList,
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                Collections.emptyList(),
                includeFolderDependencies,
                includeGatewayManManagedObject,
                migrationBundle ? true : null,
                managedObjectIdentity,
                autoMapDependencies,
                skipDependencyVerCheck ? true : null,
                includeAllEntityByType
        );
    }


    /**
     * Sends the bundle together with the overwrite, map-by-id, map-from and folder arguments. It
     * returns the parsed mapping reference, the HTTP status and the raw reply text together.
     */
    public BundleImportResult importBundle(Bundle bundle, Boolean overwrite, Boolean mapById, String mapFrom, String folderId) throws IOException {
        Response response = GatewayManagementGatewayClient.iP10Bundle(getRestManClient().getClient(), getRestManClient().getHost()).putXml(
                bundle, overwrite, mapById, mapFrom, folderId);
        // The body is read once into a string so the same text can be unmarshalled and also kept
        // in the result. A JAX-RS response entity that is not buffered can be read only once.
        String ref = response.readEntity(String.class);

        // The body text is wrapped in a StringReader inside a StreamSource because
        // ManagedObjectUtils.unmarshal parses from a Source.
        ItemReferenceType mappingReference = ManagedObjectUtils.unmarshal(ItemReferenceType.class, new StreamSource(new StringReader(ref)));

        // getStatusInfo gives the status code and reason phrase, so callers can check the outcome
        // next to the parsed mapping.
        return new BundleImportResult(mappingReference, response.getStatusInfo(), ref);
    }

    /**
     * A non-static inner class, so each instance holds a reference to the BundleResource that
     * created it. It can only be built through such an instance. All three fields are public and
     * mutable.
     */
    public class BundleImportResult {
        public BundleImportResult(ItemReferenceType mappingReference, Response.StatusType status, String responseStr) {
            this.mappingReference = mappingReference;
            this.status = status;
            this.responseStr = responseStr;
        }

        /**
         * The raw reply exactly as read, the same text that was unmarshalled into
         * mappingReference.
         */
        public String responseStr;

        public ItemReferenceType mappingReference;

        public Response.StatusType status;
    }
}
