package com.ca.gateway.rest.api.resource;

import org.jetbrains.annotations.NotNull;

/**
 * A resource of one gateway entity type.
 *
 * @param <T> the managed object type of the entity
 */
public interface ApiEntityResource<T> {

    /**
     * @return the entity's item type, as items and dependencies name it
     */
    @NotNull
    String getEntityItemType();

    /**
     * @return the XPATH, relative to the entity element, of the entity's name
     */
    @NotNull
    String getNameXpath();

    @NotNull
    Class<T> getManagedObjectType();
}
