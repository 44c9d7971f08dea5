/*
 * Maps the policy-backed service type onto the shared entity resource base, returning its class, a
 * JAXB element built by the object factory, and two strings produced at class load by running
 * toKeyedChars and decode over literals.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.PolicyBackedServiceType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class PolicyBackedServiceResource extends ApiEntityResourceImpl<PolicyBackedServiceType>
{
    /**
     * Static initializers run in textual order, so resourcePath is decoded before itemType; each
     * gets its own array, since decode writes into the array it receives.
     */
    private final static String resourcePath = decode(toKeyedChars(""));
    public static String itemType = decode(toKeyedChars(""));

    @Override
    @NotNull
    public String getEntityItemType()
    {
        return itemType;
    }

    /**
     * Delegates to createPolicyBackedService on the factory the base class supplies, which builds
     * the JAXBElement around the given object.
     */
    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull PolicyBackedServiceType entityObject )
    {
        return getObjectFactory().createPolicyBackedService( entityObject );
    }

    @Override
    @NotNull
    public Class<PolicyBackedServiceType> getManagedObjectType()
    {
        return PolicyBackedServiceType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath()
    {
        return resourcePath;
    }

    private static char[] toKeyedChars(String str) {
        char[] result = str.toCharArray();
        if (result.length<2) result[0]^=65;
        return result;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(char[] data) {
        for (int i = 0,len=data.length; i<len; i++) {
            switch (i % 5) {
                case 0:
                    data[i]^=56;
                    break;
                case 1:
                    data[i]^=44;
                    break;
                case 2:
                    data[i]^=44;
                    break;
                case 3:
                    data[i]^=83;
                    break;
                case 4:
                    data[i]^=65;
                    break;
            }
        }
        // intern() lets equal decoded results share one pooled String.
        return new String(data).intern();
    }
}
