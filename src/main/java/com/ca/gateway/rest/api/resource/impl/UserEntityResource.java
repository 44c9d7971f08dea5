/*
 * Adds users to the REST management API by extending IdentityProviderFilterableEntityResourceImpl
 * and also implementing IdentityProviderFilterableLister and ApiEntityResource. It reports the
 * user type name and the UserType class, wraps items with createUser, and serves a resource path
 * and a name XPath from one decoded array, with index 0 as the path and index 1 as the XPath. All
 * strings are decoded once at class load.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.UserType;
import com.ca.gateway.rest.api.resource.ApiEntityResource;
import com.ca.gateway.rest.api.resource.IdentityProviderFilterableLister;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the <code>User</code> resource.
 */

@RestManResource
public class UserEntityResource extends IdentityProviderFilterableEntityResourceImpl<UserType> implements IdentityProviderFilterableLister, ApiEntityResource<UserType> {

    public static String itemType = decode(toChars(""));

    /**
     * Elements are decoded left to right during static initialisation, after itemType.
     */
    private static final String[] resourcePaths = {decode(toChars("")), decode(toChars(""))};

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull UserType item) {
        return getObjectFactory().createUser(item);
    }

    @NotNull
    @Override
    public Class<UserType> getManagedObjectType() {
        return UserType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePaths[0];
    }

    /**
     * Reads the second array element, so the array must keep at least two entries.
     */
    @NotNull
    @Override
    public String getNameXpath() {
        return resourcePaths[1];
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 9;
        }
        return chars;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(char[] chars) {
        // Keys cycle through 118, 41, 32, 77 and 9; for example, index 9 gives 9 % 5 = 4 and key
        // 9.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
