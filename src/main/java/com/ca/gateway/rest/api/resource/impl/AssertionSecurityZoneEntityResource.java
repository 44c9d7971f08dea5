/*
 * Binds the AssertionAccessType entity to the generic entity resource base, registered as an
 * assertion security zone. The base class calls these overrides for the item type, the JAXB
 * element, the managed class and the resource path. Both strings come from getKey when the class
 * is initialized. getKey applies getChars, then the five-value XOR in solve, and interns the
 * result.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.AssertionAccessType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class AssertionSecurityZoneEntityResource extends ApiEntityResourceImpl<AssertionAccessType> {
    /**
     * Public and not final, so any reassignment changes what getEntityItemType returns afterwards.
     */
    public static String itemType = getKey("");

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @Override
    @NotNull
    protected JAXBElement toElement(@NotNull AssertionAccessType entity) {
        // The entity type is AssertionAccessType, but the element built is the assertion security
        // zone element from the object factory.
        return getObjectFactory().createAssertionSecurityZone(entity);
    }

    @Override
    @NotNull
    public Class<AssertionAccessType> getManagedObjectType() {
        return AssertionAccessType.class;
    }

    @Override
    @NotNull
    protected  String getResourcePath() {
        return resourcePath;
    }

    private static final String resourcePath = getKey("");

    /**
     * A one-char input is XORed with 30 here. Index 0 then takes 18 in solve, for a net 30 ^ 18 =
     * 12. Inputs of two or more chars are left as they are.
     */
    private static char[] getChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 30);
        return chars;
    }

    private static String getKey(String key) {
        char[] chars = getChars(key);
        chars = solve(chars);
        // Interned, so every equal string shares one pooled instance.
        return new String(chars).intern();
    }

    // XORs each char in place with a key cycling over five values
    private static char[] solve(char[] chars) {

        char[] result = chars;
        for (int i = 0, len = result.length; i < len; i++) {
            // Every index reaches one of the five cases, so this start value is replaced each
            // time. For example, index 9 gives 9 % 5 = 4, which XORs with 30.
            int c = 30;
            switch (i % 5) {
                case 0:
                    c = 18;
                    break;
                case 1:
                    c = 15;
                    break;
                case 2:
                    c = 45;
                    break;
                case 3:
                    c = 28;
                    break;
                case 4:
                    c = 30;
                    break;
            }
            // XOR again with the same key restores the char, so solve undoes itself.
            result[i] = (char) (result[i] ^ c);
        }
        return result;
    }
}
