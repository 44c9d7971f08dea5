/*
 * Binds the generic entity resource base to the policy alias type: it names the managed class,
 * wraps items for JAXB through the object factory, and exposes a resource path and item type
 * computed once, at class initialization, by passing literals through toKeyedChars and then
 * decode.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.PolicyAliasType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class PolicyAliasEntityResource extends ApiEntityResourceImpl<PolicyAliasType>
{
    private final static String resourcePath = decode(toKeyedChars(""));
    /**
     * Public and not final, so any code may reassign it; getEntityItemType returns whatever value
     * it holds at call time.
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
    protected JAXBElement toElement( @NotNull PolicyAliasType item )
    {
        return getObjectFactory().createPolicyAlias( item );
    }

    @Override
    @NotNull
    public Class<PolicyAliasType> getManagedObjectType()
    {
        return PolicyAliasType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath()
    {
        return resourcePath;
    }

    /**
     * Hands decode a fresh array; a one-character input first has that char XORed with 24, the
     * same value decode applies at positions where i % 5 is 4.
     */
    private static char[] toKeyedChars(String str) {
        char[] result = str.toCharArray();
        if (result.length<2) result[0]^=24;
        return result;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(char[] data) {
        // Index 7 takes the case 2 value, since 7 % 5 is 2; XOR with one value twice restores a
        // char.
        for (int i = 0,len=data.length; i<len; i++) {
            switch (i % 5) {
                case 0:
                    data[i]^=8;
                    break;
                case 1:
                    data[i]^=78;
                    break;
                case 2:
                    data[i]^=116;
                    break;
                case 3:
                    data[i]^=6;
                    break;
                case 4:
                    data[i]^=24;
                    break;
            }
        }
        return new String(data).intern();
    }
}
