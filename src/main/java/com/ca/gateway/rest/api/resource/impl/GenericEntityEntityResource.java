/*
 * Binds the generic entity managed object type to the shared entity resource base by supplying its
 * item type, resource path, class token and JAXB wrapping. Both string constants are built once
 * during class initialization by passing a masked literal through toChars and then decode.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.GenericEntityType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class GenericEntityEntityResource extends ApiEntityResourceImpl<GenericEntityType> {
    /**
     * Public and not final, so any code may reassign it; getEntityItemType returns the value held
     * at call time.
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
    protected JAXBElement toElement(@NotNull final GenericEntityType genericEntityType) {
        return getObjectFactory().createGenericEntity(genericEntityType);
    }

    @NotNull
    @Override
    public Class<GenericEntityType> getManagedObjectType() {
        return GenericEntityType.class;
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
            chars[0] ^= 0x77;
        }
        return chars;
    }

    /**
     * Reverses the masking in place: each char is XORed with a key chosen by its index modulo 5,
     * so index 6 uses 77. The result is then interned so equal constants share one String
     * instance.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
