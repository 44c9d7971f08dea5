/*
 * Declares one operation: listing item references for the identity provider with the given ID,
 * with an optional filter.
 */
package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ItemsListReferenceType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lists the entities of one identity provider.
 */
public interface IdentityProviderFilterableLister {

    @NotNull
    ItemsListReferenceType listItems(@NotNull String identityProviderID, @Nullable String filter);
}
