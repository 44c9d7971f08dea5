/*
 * Abstract base for entity resources whose items are listed per identity provider. listItems
 * builds a path from a decoded base prefix, the provider ID and the subclass resource path. It
 * then passes that path, with the optional filter, to makeApiCall, expecting an
 * ItemsListReferenceType back.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ItemsListReferenceType;
import com.ca.gateway.rest.api.ManagedObjectType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.IdentityProviderFilterableLister;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class IdentityProviderFilterableEntityResourceImpl<T extends ManagedObjectType>
        extends ApiEntityResourceImpl<T> implements IdentityProviderFilterableLister {
    /**
     * Private to this class, so subclasses cannot change the prefix; it is decoded once at class
     * initialization.
     */
    private static final String basePath = decode(toChars(""));

    @Override
    @NotNull
    public ItemsListReferenceType listItems(@NotNull final String identityProviderID, @Nullable final String filter) {
        // The filter may be null and is passed through unchanged, while identityProviderID is
        // inserted as given by string concatenation.
        return makeApiCall(basePath + identityProviderID + "" + getResourcePath(), filter, ItemsListReferenceType.class);
    }

    // Decodes the XOR-masked string constants
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2f;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
