package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.GatewayManagementGatewayClient;
import com.ca.gateway.rest.api.ManagedObjectType;
import com.ca.gateway.rest.api.ObjectFactory;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the resources of one gateway entity type.
 *
 * @param <T> the managed object type of the entity
 */
public abstract class ApiEntityResourceImpl<T extends ManagedObjectType> extends APIResourceImpl
        implements ApiEntityResource<T> {

    /**
     * The entity's name is the text of its child element <code>Name</code>, whatever its namespace
     */
    private static final String defaultNameXpath = "*[local-name()='Name']/text()";

    @Autowired
    private ObjectFactory objectFactory;

    /**
     * @return the path of the entity's resource, relative to the gateway's management API
     */
    @NotNull
    protected abstract String getResourcePath();

    /**
     * @return the entity wrapped in the element that the management API gives it
     */
    @NotNull
    protected abstract JAXBElement<T> toElement(@NotNull T item);

    @NotNull
    @Override
    public String getNameXpath() {
        return defaultNameXpath;
    }

    /**
     * @return the object factory of the application's context
     */
    protected ObjectFactory getObjectFactory() {
        return objectFactory;
    }

    /**
     * GETs the path under the client's host, with the filter as its query.
     *
     * @return the reply, unmarshalled into the given type
     */
    protected <R> R makeApiCall(@NotNull String path, @Nullable String filter, @NotNull Class<R> type) {
        return GatewayManagementGatewayClient.getAs(getRestManClient().getClient()
                .target(UriBuilder.fromUri(getRestManClient().getHost()).path(path).replaceQuery(filter)), type);
    }
}
