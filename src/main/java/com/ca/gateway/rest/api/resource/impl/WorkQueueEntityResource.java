/*
 * Supplies the work queue entity resource: its item type name, the WorkQueueType class, its
 * resource path and a JAXBElement built by createWorkQueue. The two strings are decoded once when
 * the class initialises, and the getters only return them.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.WorkQueueType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of the <code>Work Queue</code> resource.
 */

@RestManResource
public class WorkQueueEntityResource extends ApiEntityResourceImpl<WorkQueueType> {

    /**
     * Assigned before resourcePath, because static fields initialise in textual order.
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
    public Class<WorkQueueType> getManagedObjectType() {
        return WorkQueueType.class;
    }

    @NotNull
    @Override
    protected String getResourcePath() {
        return resourcePath;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull WorkQueueType item) {
        return getObjectFactory().createWorkQueue(item);
    }

    /**
     * Produces a new array that decode then changes in place; only a literal shorter than two
     * characters gets its first character XORed with 0x11.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x11;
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
                    key = 115;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 17;
                    break;
            }
            // The cast back to char keeps the 16-bit result, and since every key here is below
            // 128, only the low seven bits of each character can change.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
