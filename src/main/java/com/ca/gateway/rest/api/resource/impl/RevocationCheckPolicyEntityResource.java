/*
 * Plugs the revocation checking policy type into the shared entity resource base: the base
 * receives the class, a JAXBElement from createRevocationCheckingPolicy, and a resource path and
 * item type decoded once when the class initializes.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.RevocationCheckingPolicyType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class RevocationCheckPolicyEntityResource extends ApiEntityResourceImpl<RevocationCheckingPolicyType>
{
    /**
     * Private and final, so the path decoded at class load stays fixed for the life of the class.
     */
    private final static String resourcePath = decode(toKeyedChars(""));
    /**
     * Unlike resourcePath it is public and reassignable, and getEntityItemType returns whatever it
     * currently holds.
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
    protected JAXBElement toElement( @NotNull RevocationCheckingPolicyType entityObject )
    {
        return getObjectFactory().createRevocationCheckingPolicy( entityObject );
    }

    @Override
    @NotNull
    public Class<RevocationCheckingPolicyType> getManagedObjectType()
    {
        return RevocationCheckingPolicyType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath()
    {
        return resourcePath;
    }

    private static char[] toKeyedChars(String str) {
        char[] result = str.toCharArray();
        // Only a one-character string gets this extra XOR with 92, matching the case 4 value in
        // decode.
        if (result.length<2) result[0]^=92;
        return result;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(char[] data) {
        for (int i = 0,len=data.length; i<len; i++) {
            switch (i % 5) {
                case 0:
                    data[i]^=95;
                    break;
                case 1:
                    data[i]^=34;
                    break;
                case 2:
                    data[i]^=14;
                    break;
                case 3:
                    data[i]^=70;
                    break;
                case 4:
                    data[i]^=92;
                    break;
            }
        }
        // Interned, so repeated equal decodes yield the same String object.
        return new String(data).intern();
    }
}
