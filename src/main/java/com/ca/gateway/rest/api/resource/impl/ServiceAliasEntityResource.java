/*
 * Describes service aliases to ApiEntityResourceImpl: the type name, the ServiceAliasType class,
 * the path segment, and how an alias becomes a JAXBElement through the object factory. The string
 * fields are computed at class load, with toChars feeding decode, so later calls do no decoding.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ServiceAliasType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the <code>Service Alias</code> resource.
 */

@RestManResource
public class ServiceAliasEntityResource extends ApiEntityResourceImpl<ServiceAliasType> {

    /**
     * FolderChildTypePredicate accepts dependencies whose type equals this value.
     */
    public static String itemType = decode(toChars(""));

    private static final String resourcePath = decode(toChars(""));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    /**
     * Delegates to the shared object factory, which builds the JAXBElement it defines for a
     * service alias.
     */
    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull ServiceAliasType item) {
        return getObjectFactory().createServiceAlias(item);
    }

    @NotNull
    @Override
    public Class<ServiceAliasType> getManagedObjectType() {
        return ServiceAliasType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(char[] chars) {
        // Each character is XORed with a key chosen by i % 5, so for i = 3 the key is 3. Because
        // XOR undoes itself, running the same loop again would restore the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
