/*
 * Maps server module files onto the generic entity resource by returning their item type name,
 * JAXB class and resource path, and by wrapping an item with createServerModuleFile. The two
 * string constants are decoded once during static initialisation, in field order, and every later
 * call reuses them.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ServerModuleFileType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the <code>Server Module File</code> resource.
 */

@RestManResource
public class ServerModuleFileResource extends ApiEntityResourceImpl<ServerModuleFileType> {

    /**
     * Read by getEntityItemType, and public static so other resource classes can compare types
     * against it.
     */
    public static String itemType = decode(toChars(""));

    private static final String resourcePath = decode(toChars(""));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    public Class<ServerModuleFileType> getManagedObjectType() {
        return ServerModuleFileType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull ServerModuleFileType item) {
        return getObjectFactory().createServerModuleFile(item);
    }

    /**
     * Converts the literal to a new char array that decode then modifies in place; only literals
     * shorter than two characters get the extra 0x5d XOR.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5d;
        }
        return chars;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 93;
                    break;
            }
            // Keys 81, 18, 92, 56 and 93 repeat every five characters, so a sixth character reuses
            // key 81.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
