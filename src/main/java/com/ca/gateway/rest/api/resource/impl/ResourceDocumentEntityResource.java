/*
 * Connects the entity resource base to resource documents, supplying the managed class, a
 * factory-built JAXBElement, an item type, and a path plus name XPath decoded into a static array
 * at class load.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ResourceDocumentType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class ResourceDocumentEntityResource extends ApiEntityResourceImpl<ResourceDocumentType>
{
    /**
     * Here the resource path is element 1 and the name XPath element 0, the opposite of the
     * PolicyEntityResource and PrivateKeyEntityResource arrays; getResourcePath and getNameXpath
     * follow this order.
     */
    private final static String[] resourcePathAndXpath = new String[]{decode(toKeyedChars("")), decode(toKeyedChars(""))};
    /**
     * Public and non-final; getEntityItemType returns its current value.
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
    protected JAXBElement toElement( @NotNull ResourceDocumentType entityObject )
    {
        return getObjectFactory().createResourceDocument( entityObject );
    }

    @Override
    @NotNull
    public Class<ResourceDocumentType> getManagedObjectType()
    {
        return ResourceDocumentType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath()
    {
        return resourcePathAndXpath[1];
    }

    @Override
    public @NotNull String getNameXpath() {
        return resourcePathAndXpath[0];
    }

    private static char[] toKeyedChars(String str) {
        char[] result = str.toCharArray();
        // For a one-character input only, the char is XORed with 39 before decode sees the array.
        if (result.length<2) result[0]^=39;
        return result;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(char[] data) {
        // Each char's key comes from i % 5, so position 5 reuses the case 0 value 38.
        for (int i = 0,len=data.length; i<len; i++) {
            switch (i % 5) {
                case 0:
                    data[i]^=38;
                    break;
                case 1:
                    data[i]^=36;
                    break;
                case 2:
                    data[i]^=7;
                    break;
                case 3:
                    data[i]^=5;
                    break;
                case 4:
                    data[i]^=39;
                    break;
            }
        }
        return new String(data).intern();
    }
}
