/*
 * Binds ClusterPropertyType to the generic entity resource base. The base class takes the item
 * type, the JAXB element, the managed class and the resource path from these overrides. getKey
 * builds both strings once, at class initialization. It runs getChars, then solve's five-step XOR
 * cycle, then interns the result.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.ClusterPropertyType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class ClusterPropertyEntityResource extends ApiEntityResourceImpl<ClusterPropertyType> {
    /**
     * Public and not final, so code elsewhere can change what getEntityItemType returns.
     */
    public static String itemType = getKey("");

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull ClusterPropertyType entity) {
        // Wraps the entity in the cluster property element from the object factory for
        // marshalling.
        return getObjectFactory().createClusterProperty(entity);
    }

    @Override
    @NotNull
    public Class<ClusterPropertyType> getManagedObjectType() {
        return ClusterPropertyType.class;
    }

    @Override
    @NotNull
    protected  String getResourcePath() {
        return resourcePath;
    }

    private static final String resourcePath = getKey("");

    /**
     * Only a one-char input is XORed with 50. Combined with the 61 that solve applies at index 0,
     * the net change is 50 ^ 61 = 15. Inputs of two or more chars are not changed here.
     */
    private static char[] getChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 50);
        return chars;
    }

    private static String getKey(String key) {
        char[] chars = getChars(key);
        chars = solve(chars);
        // Interned, so equal strings share one pooled instance.
        return new String(chars).intern();
    }

    // XORs each char in place with a key cycling over five values
    private static char[] solve(char[] chars) {

        char[] result = chars;
        for (int i = 0, len = result.length; i < len; i++) {
            // Always overwritten, because i % 5 stays within 0 to 4. For example, index 5 gives 5
            // % 5 = 0, so that char is XORed with 61.
            int c = 50;
            switch (i % 5) {
                case 0:
                    c = 61;
                    break;
                case 1:
                    c = 67;
                    break;
                case 2:
                    c = 7;
                    break;
                case 3:
                    c = 33;
                    break;
                case 4:
                    c = 50;
                    break;
            }
            // Running solve a second time with the same key sequence restores the array.
            result[i] = (char) (result[i] ^ c);
        }
        return result;
    }
}
