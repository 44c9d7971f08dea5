/*
 * Implements the service resource on top of ApiEntityResourceImpl and also overrides getNameXpath.
 * Its item type, resource path and name XPath are decoded once at class load. The two path strings
 * share one array, with the resource path at index 0 and the name XPath at index 1.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ServiceType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the <code>Service</code> resource.
 */

@RestManResource
public class ServiceEntityResource extends ApiEntityResourceImpl<ServiceType> {

    /**
     * FolderChildTypePredicate compares dependency types to this value when it selects folder
     * children.
     */
    public static String itemType = decode(toChars(""));

    /**
     * Array order matters: getResourcePath reads element 0 and getNameXpath reads element 1, so
     * swapping the literals swaps what both methods return.
     */
    private static final String[] resourcePaths = {decode(toChars("")),
            decode(toChars(""))};

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    public Class<ServiceType> getManagedObjectType() {
        return ServiceType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePaths[0];
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull ServiceType item) {
        return getObjectFactory().createService(item);
    }

    @NotNull
    @Override
    public String getNameXpath() {
        return resourcePaths[1];
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6d;
        }
        return chars;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(char[] chars) {
        // The key for index i comes from i % 5, giving 16, 7, 127, 34 and 109, then repeating.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
