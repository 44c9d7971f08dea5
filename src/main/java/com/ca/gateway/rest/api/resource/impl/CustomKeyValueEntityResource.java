/*
 * Binds CustomKeyValueType to the generic entity resource base. Unlike the single-path resources,
 * it also overrides getNameXpath. Its two strings sit in one array: getResourcePath reads index 1
 * and getNameXpath reads index 0. Both array entries come from getKey, which runs getChars and
 * solve and interns the result, so the two entries share the same XOR key cycle.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.CustomKeyValueType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class CustomKeyValueEntityResource extends ApiEntityResourceImpl<CustomKeyValueType> {
    /**
     * Public and not final, so its value can be replaced after class initialization.
     */
    public static String itemType = getKey("");

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull CustomKeyValueType entity) {
        // Wraps the entity in the custom key value element from the object factory.
        return getObjectFactory().createCustomKeyValue(entity);
    }

    @Override
    @NotNull
    public Class<CustomKeyValueType> getManagedObjectType() {
        return CustomKeyValueType.class;
    }

    @Override
    @NotNull
    protected  String getResourcePath() {
        // Index 1 of resourcePaths, the second getKey result, is the path; index 0 serves as the
        // name XPath. Swapping the two entries swaps these meanings.
        return resourcePaths[1];
    }

    @NotNull
    @Override
    public String getNameXpath() {
        return resourcePaths[0];
    }

    /**
     * The array is built when the class is initialized, and its elements can still be reassigned
     * despite the final reference.
     */
    private static final String[] resourcePaths = new String[]{getKey(""), getKey("")};

    /**
     * A one-char input is XORed with 109. Index 0 then takes 78 in solve, for a net 109 ^ 78 = 35.
     * Longer inputs pass unchanged.
     */
    private static char[] getChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 109);
        return chars;
    }

    private static String getKey(String key) {
        char[] chars = getChars(key);
        chars = solve(chars);
        return new String(chars).intern();
    }

    // XORs each char in place with a key cycling over five values
    private static char[] solve(char[] chars) {

        char[] result = chars;
        for (int i = 0, len = result.length; i < len; i++) {
            // Replaced on every pass, since i % 5 is always 0 to 4. For example, index 7 gives 7 %
            // 5 = 2, which XORs with 2.
            int c = 109;
            switch (i % 5) {
                case 0:
                    c = 78;
                    break;
                case 1:
                    c = 120;
                    break;
                case 2:
                    c = 2;
                    break;
                case 3:
                    c = 114;
                    break;
                case 4:
                    c = 109;
                    break;
            }
            // XOR with the same key is its own inverse.
            result[i] = (char) (result[i] ^ c);
        }
        return result;
    }
}
