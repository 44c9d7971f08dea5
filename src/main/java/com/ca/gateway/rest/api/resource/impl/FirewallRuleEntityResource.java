/*
 * Binds FirewallRuleType to the generic entity resource base. The base class takes the item type,
 * the JAXB element, the managed class and the resource path from these overrides. Both strings are
 * derived once, at class initialization, by getKey. getKey applies getChars and solve's cycling
 * XOR to a literal and interns the result.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.FirewallRuleType;
import com.ca.gateway.rest.api.resource.ApiEntityResourceImpl;
import com.ca.gateway.rest.api.resource.RestManResource;

import javax.xml.bind.JAXBElement;

import org.jetbrains.annotations.NotNull;

@RestManResource
public class FirewallRuleEntityResource extends ApiEntityResourceImpl<FirewallRuleType> {
    /**
     * Public and not final, so the value getEntityItemType returns can be reassigned.
     */
    public static String itemType = getKey("");

    @NotNull
    @Override
    public String getEntityItemType() {
        return itemType;
    }

    @NotNull
    @Override
    protected JAXBElement toElement(@NotNull FirewallRuleType entity) {
        // Each rule is wrapped in the firewall rule element from the object factory for
        // marshalling.
        return getObjectFactory().createFirewallRule(entity);
    }

    @Override
    @NotNull
    public Class<FirewallRuleType> getManagedObjectType() {
        return FirewallRuleType.class;
    }

    @Override
    @NotNull
    protected  String getResourcePath() {
        return resourcePath;
    }

    private static final String resourcePath = getKey("");

    /**
     * A one-char input is XORed with 46. Index 0 then takes 97 in solve, for a net 46 ^ 97 = 79.
     * Longer inputs are unchanged here.
     */
    private static char[] getChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 46);
        return chars;
    }

    private static String getKey(String key) {
        char[] chars = getChars(key);
        chars = solve(chars);
        // Interned, so equal strings from any class are one object.
        return new String(chars).intern();
    }

    // XORs each char in place with a key cycling over five values
    private static char[] solve(char[] chars) {

        char[] result = chars;
        for (int i = 0, len = result.length; i < len; i++) {
            // Always replaced, because i % 5 lies in 0 to 4. For example, index 14 gives 14 % 5 =
            // 4, which XORs with 46.
            int c = 46;
            switch (i % 5) {
                case 0:
                    c = 97;
                    break;
                case 1:
                    c = 77;
                    break;
                case 2:
                    c = 35;
                    break;
                case 3:
                    c = 21;
                    break;
                case 4:
                    c = 46;
                    break;
            }
            // Repeating the XOR with the same key restores the original char.
            result[i] = (char) (result[i] ^ c);
        }
        return result;
    }
}
