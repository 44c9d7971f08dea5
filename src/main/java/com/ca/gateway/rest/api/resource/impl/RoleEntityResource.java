/*
 * Exposes RBAC roles through the shared entity resource base, reporting RbacRoleType as the
 * managed class, wrapping roles through the factory's createRole, and serving a resource path,
 * name XPath and item type decoded at class initialization.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.RbacRoleType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class RoleEntityResource extends ApiEntityResourceImpl<RbacRoleType>
{
    /**
     * The two calls run left to right, filling index 0, the resource path, before index 1, the
     * name XPath.
     */
    private final static String[] resourcePathAndXpath = new String[]{decode(toKeyedChars("")), decode(toKeyedChars(""))};
    public static String itemType = decode(toKeyedChars(""));

    @Override
    @NotNull
    public String getEntityItemType()
    {
        return itemType;
    }

    /**
     * The factory method is createRole even though the managed type is RbacRoleType; the
     * JAXBElement it builds is returned to the caller.
     */
    @Override
    @NotNull
    protected JAXBElement toElement( @NotNull RbacRoleType entityObject )
    {
        return getObjectFactory().createRole( entityObject );
    }

    @Override
    @NotNull
    public Class<RbacRoleType> getManagedObjectType()
    {
        return RbacRoleType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath()
    {
        return resourcePathAndXpath[0];
    }

    @Override
    @NotNull
    public String getNameXpath()
    {
        return resourcePathAndXpath[1];
    }

    private static char[] toKeyedChars(String str) {
        char[] result = str.toCharArray();
        // A single-character input has its first char XORed with 116 before decode runs.
        if (result.length<2) result[0]^=116;
        return result;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(char[] data) {
        // Case 3 applies 15 to indices 3, 8, 13 and so on.
        for (int i = 0,len=data.length; i<len; i++) {
            switch (i % 5) {
                case 0:
                    data[i]^=40;
                    break;
                case 1:
                    data[i]^=77;
                    break;
                case 2:
                    data[i]^=71;
                    break;
                case 3:
                    data[i]^=15;
                    break;
                case 4:
                    data[i]^=116;
                    break;
            }
        }
        return new String(data).intern();
    }
}
