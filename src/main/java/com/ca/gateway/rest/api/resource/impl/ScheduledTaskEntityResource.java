/*
 * Registers scheduled tasks with the shared entity resource base: the class supplies
 * ScheduledTaskType, a JAXBElement from createScheduledTask, and a resource path and item type
 * that static initializers decode once.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ScheduledTaskType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class ScheduledTaskEntityResource extends ApiEntityResourceImpl<ScheduledTaskType>
{
    /**
     * Decoded before itemType, since static fields initialize in textual order.
     */
    private final static String resourcePath = decode(toKeyedChars(""));
    /**
     * Public and assignable from anywhere; getEntityItemType reports whatever it holds.
     */
    public static String itemType = decode(toKeyedChars(""));

    @Override
    @NotNull
    public String getEntityItemType()
    {
        return itemType;
    }

    @Override
    @NotNull
    public Class<ScheduledTaskType> getManagedObjectType()
    {
        return ScheduledTaskType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath()
    {
        return resourcePath;
    }

    /**
     * Callers get the JAXBElement the object factory builds around the task.
     */
    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull ScheduledTaskType item )
    {
        return getObjectFactory().createScheduledTask( item );
    }

    private static char[] toKeyedChars(String str) {
        char[] result = str.toCharArray();
        // Only a single-character input gets this XOR with 6, the same value as case 4 in decode.
        if (result.length<2) result[0]^=6;
        return result;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(char[] data) {
        for (int i = 0,len=data.length; i<len; i++) {
            switch (i % 5) {
                case 0:
                    data[i]^=89;
                    break;
                case 1:
                    data[i]^=19;
                    break;
                case 2:
                    data[i]^=87;
                    break;
                case 3:
                    data[i]^=71;
                    break;
                case 4:
                    data[i]^=6;
                    break;
            }
        }
        // The decoded array is copied into a new String and swapped for its pooled, interned
        // equal.
        return new String(data).intern();
    }
}
