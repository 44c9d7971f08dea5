/*
 * Resource for group managed objects that inherits identity-provider-scoped listing from
 * IdentityProviderFilterableEntityResourceImpl and also declares ApiEntityResource. It supplies
 * the item type, class token and JAXB wrapping, plus the resource path that the inherited
 * listItems appends after the provider ID. Both strings are decoded from masked literals once at
 * class initialization.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.GroupType;
import com.ca.gateway.rest.api.resource.ApiEntityResource;
import com.ca.gateway.rest.api.resource.IdentityProviderFilterableLister;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class GroupEntityResource extends IdentityProviderFilterableEntityResourceImpl<GroupType>
        implements IdentityProviderFilterableLister, ApiEntityResource<GroupType> {
    public static String itemType = decode(toChars(""));
    private static final String resourcePath = decode(toChars(""));
    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull final GroupType groupType) {
        return getObjectFactory().createGroup(groupType);
    }
    @NotNull
    @Override
    public Class<GroupType> getManagedObjectType() {
        return GroupType.class;
    }

    @Override
    @NotNull
    protected String getResourcePath() {
        return resourcePath;
    }

    // Decodes the XOR-masked string constants
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // For a one-character input, 0x58 is 88, the same as the index-0 key in decode, so the
            // two XORs cancel and that char comes out unchanged.
            chars[0] ^= 0x58;
        }
        return chars;
    }

    /**
     * Keys repeat every five chars, and positions 0 and 4 both use 88, so chars at indexes 0, 4, 5
     * and 9 share a key.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
