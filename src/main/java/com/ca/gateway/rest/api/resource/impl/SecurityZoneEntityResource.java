/*
 * Supplies the security zone details that ApiEntityResourceImpl needs: the item type name, the
 * managed JAXB class, the resource path and the JAXBElement wrapper from the object factory. Both
 * string constants are produced once at class load by passing a literal through toChars and then
 * decode, and the getters return those cached values.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.SecurityZoneType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the <code>Security Zone</code> resource.
 */

@RestManResource
public class SecurityZoneEntityResource extends ApiEntityResourceImpl<SecurityZoneType> {

    /**
     * Public, static and not final, so any code can read or reassign the name that
     * getEntityItemType reports.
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
    protected JAXBElement toElement(@NotNull SecurityZoneType item) {
        return getObjectFactory().createSecurityZone(item);
    }

    @NotNull
    @Override
    public Class<SecurityZoneType> getManagedObjectType() {
        return SecurityZoneType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // A one-character literal is XORed here with 0x35 and then XORed again in decode with
            // 47, the key for index 0.
            chars[0] ^= 0x35;
        }
        return chars;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(char[] chars) {
        // The index modulo 5 picks the key, so index 7 gives 7 % 5 = 2 and uses key 81.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
