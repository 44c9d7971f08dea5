/*
 * Resource for identity provider managed objects that supplies the item type, class token, JAXB
 * wrapping and resource path to the shared base class. It also publishes a third decoded constant,
 * internalIdentityProviderID, which nothing in this class reads. All three strings are decoded
 * from masked literals once during class initialization, in declaration order.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.IdentityProviderType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class IdentityProviderEntityResource extends ApiEntityResourceImpl<IdentityProviderType> {
    public static String itemType = decode(toChars(""));
    private final static String resourcePath = decode(toChars(""));

    /**
     * Public and non-final like itemType, so a reassignment anywhere is visible to every later
     * reader.
     */
    public static String internalIdentityProviderID = decode(toChars(""));

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull final IdentityProviderType identityProviderType) {
        return getObjectFactory().createIdentityProvider(identityProviderType);
    }

    @NotNull
    @Override
    public Class<IdentityProviderType> getManagedObjectType() {
        return IdentityProviderType.class;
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
            // For a one-character input, the char is masked here with 40, the key decode uses at
            // position 4. Decode then XORs it with 65 at index 0, so the net change is 40 XOR 65,
            // which is 105.
            chars[0] ^= 0x28;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
