/*
 * Resource for interface tag managed objects that gives the shared base class its item type, class
 * token, JAXB wrapping and resource path. Both strings are decoded once at class initialization
 * from masked literals, the item type first.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.InterfaceTagType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class InterfaceTagEntityResource extends ApiEntityResourceImpl<InterfaceTagType> {
    /**
     * Public and non-final, so getEntityItemType reflects any reassignment made elsewhere.
     */
    public static String itemType = decode(toChars(""));
    private static final String resourcePath = decode(toChars(""));

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull final InterfaceTagType interfaceTagType) {
        return getObjectFactory().createInterfaceTag(interfaceTagType);
    }

    @NotNull
    @Override
    public Class<InterfaceTagType> getManagedObjectType() {
        return InterfaceTagType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    // Decodes the XOR-masked string constants
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // For a one-character input, 0x2a is 42, the fifth key in decode, and decode then uses
            // 16 at index 0. The char therefore ends up XORed with 42 and 16, a net mask of 58.
            chars[0] ^= 0x2a;
        }
        return chars;
    }

    /**
     * Positions 0 and 1 share key 16, so consecutive chars at indexes 5 and 6 are masked alike.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
