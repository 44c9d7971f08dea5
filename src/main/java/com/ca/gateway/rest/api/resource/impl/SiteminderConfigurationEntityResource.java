/*
 * Provides the SiteMinder configuration entity resource by returning its item type, the
 * SiteMinderConfigurationType class and its resource path, and by wrapping items with
 * createSiteMinderConfiguration. Both strings are computed once when the class loads and are
 * returned unchanged afterwards.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.SiteMinderConfigurationType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the <code>Siteminder Configuration</code> resource.
 */

@RestManResource
public class SiteminderConfigurationEntityResource extends ApiEntityResourceImpl<SiteMinderConfigurationType> {

    public static String itemType = decode(toChars(""));

    /**
     * Private, static and final, and used only by getResourcePath.
     */
    private static final String resourcePath = decode(toChars(""));

    @Override
    @NotNull
    public String getEntityItemType() {
        return itemType;
    }

    /**
     * Relies on the object factory from the base class to build the JAXBElement around the given
     * item.
     */
    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull SiteMinderConfigurationType item) {
        return getObjectFactory().createSiteMinderConfiguration(item);
    }

    @NotNull
    @Override
    public Class<SiteMinderConfigurationType> getManagedObjectType() {
        return SiteMinderConfigurationType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    /**
     * Returns a mutable copy of the literal so decode can overwrite characters in place; a
     * single-character literal is first XORed with 0x67.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x67;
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
                    key = 114;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes this string the same object as any equal interned string.
        return new String(chars).intern();
    }
}
