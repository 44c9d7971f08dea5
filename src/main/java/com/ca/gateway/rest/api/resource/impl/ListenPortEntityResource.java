/*
 * Resource for listen port managed objects that gives the shared base class its item type, class
 * token, JAXB wrapping and resource path. The two strings are decoded from masked literals once
 * during class initialization.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ListenPortType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class ListenPortEntityResource extends ApiEntityResourceImpl<ListenPortType> {
    /**
     * Public and non-final, so any code can reassign it and getEntityItemType will then return the
     * new value.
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
    protected JAXBElement toElement(@NotNull final ListenPortType listenPortType) {
        return getObjectFactory().createListenPort(listenPortType);
    }

    @NotNull
    @Override
    public Class<ListenPortType> getManagedObjectType() {
        return ListenPortType.class;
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
            // A one-character input is masked with 54, the key decode uses at position 4, before
            // decode applies 34 at index 0. That gives a net mask of 54 XOR 34, which is 20.
            chars[0] ^= 0x36;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded constants share one String instance.
        return new String(chars).intern();
    }
}
