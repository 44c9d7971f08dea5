package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ClientConfig;
import com.ca.gateway.rest.api.ManagedObjectType;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.client.Client;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;

/**
 * A client of one gateway's management API. It hands out the RESTMan resources, each bound to itself.
 */
public class RESTManClient {
    private final ClientConfig config;
    private final ApplicationContext context;
    private final Map<Class<? extends APIResourceImpl>, APIResourceImpl> resources = new HashMap<>();
    private List<ApiEntityResourceImpl<?>> entityResources;

    RESTManClient(@NotNull ClientConfig config, @NotNull ApplicationContext context) {
        this.config = config;
        this.context = context;
    }

    public URI getHost() {
        return config.getHost();
    }

    public Client getClient() {
        return config.getClient();
    }

    /**
     * @return this client's resource of the given class
     */
    @NotNull
    public synchronized <R extends APIResourceImpl> R getResource(@NotNull Class<R> type) {
        return type.cast(resources.computeIfAbsent(type, resourceType -> {
            APIResourceImpl resource = context.getBean(resourceType);
            resource.setRestManClient(this);
            return resource;
        }));
    }

    /**
     * @param typeName an item's type
     * @return the resource whose entity item type is the given one, or null if there is none
     */
    @Nullable
    public ApiEntityResource getApiEntityResourceFromTypeName(@NotNull String typeName) {
        for (ApiEntityResourceImpl<?> resource : getApiEntityResources()) {
            if (typeName.equals(resource.getEntityItemType())) {
                return resource;
            }
        }
        return null;
    }

    /**
     * @param elementName the local name of an entity's element
     * @return the resource whose managed object has an element of that name, or null if there is none
     */
    @Nullable
    public ApiEntityResource getApiEntityResource(@NotNull String elementName) {
        for (ApiEntityResourceImpl<?> resource : getApiEntityResources()) {
            if (elementName.equals(getElementName(resource))) {
                return resource;
            }
        }
        return null;
    }

    private synchronized List<ApiEntityResourceImpl<?>> getApiEntityResources() {
        if (entityResources == null) {
            List<ApiEntityResourceImpl<?>> found = new ArrayList<>();
            for (String beanName : context.getBeanNamesForType(ApiEntityResourceImpl.class)) {
                Class<? extends APIResourceImpl> type = context.getType(beanName).asSubclass(APIResourceImpl.class);
                found.add((ApiEntityResourceImpl<?>) getResource(type));
            }
            entityResources = found;
        }
        return entityResources;
    }

    private static <T extends ManagedObjectType> String getElementName(ApiEntityResourceImpl<T> resource) {
        try {
            T managedObject = resource.getManagedObjectType().getDeclaredConstructor().newInstance();
            return resource.toElement(managedObject).getName().getLocalPart();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
