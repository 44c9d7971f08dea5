/*
 * Registers solution kits as a REST management resource backed by ApiEntityResourceImpl, supplying
 * the type name, JAXB class, resource path and the createSolutionKit wrapper. Static
 * initialisation runs decode over the toChars output for each string before any method can return
 * it.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.SolutionKitType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the <code>Solution Kit</code> resource.
 */
@RestManResource
public class SolutionKitResource extends ApiEntityResourceImpl<SolutionKitType> {

    /**
     * A public static field, so code outside the class can read it directly as well as through
     * getEntityItemType.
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
    public Class<SolutionKitType> getManagedObjectType() {
        return SolutionKitType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull SolutionKitType item) {
        return getObjectFactory().createSolutionKit(item);
    }

    /**
     * A literal shorter than two characters has its first character XORed with 0x1c before
     * decoding.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1c;
        }
        return chars;
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(char[] chars) {
        // The loop visits every character once; with keys 68, 74, 39, 64 and 28 by position, a
        // five-character literal uses each key exactly once.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the pooled String equal to the decoded text.
        return new String(chars).intern();
    }
}
