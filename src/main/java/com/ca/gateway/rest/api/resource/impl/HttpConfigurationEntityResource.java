/*
 * Resource for HTTP configuration managed objects that supplies the item type, class token and
 * JAXB wrapping to the shared base class. It also supplies a resource path and a name XPath, both
 * taken from one array. The array and the item type are decoded from masked literals once at class
 * initialization, with the array elements in index order.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.HttpConfigurationType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class HttpConfigurationEntityResource extends ApiEntityResourceImpl<HttpConfigurationType> {
    /**
     * Index 0 is the resource path and index 1 is the name XPath, so reordering the entries swaps
     * what the two getters return.
     */
    private static final String[] paths = { decode(toChars("")), decode(toChars(""))};

    public static String itemType = decode(toChars(""));
    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull final HttpConfigurationType httpConfigurationType) {
        return getObjectFactory().createHttpConfiguration(httpConfigurationType);
    }

    @NotNull
    @Override
    public Class<HttpConfigurationType> getManagedObjectType() {
        return HttpConfigurationType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return paths[0];
    }

    @Override
    @NotNull
    public String getNameXpath() {
        // Replaces the inherited name XPath with the second decoded path.
        return paths[1];
    }

    // Decodes the XOR-masked string constants
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6b;
        }
        return chars;
    }

    /**
     * XORs each char in place with the key at its index modulo 5, so index 3 uses 13, then interns
     * the string.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
