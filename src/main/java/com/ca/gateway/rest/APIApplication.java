/*
 * Builds a Spring annotation context for each instance by scanning a package and registering
 * ObjectFactory, then hands out the RESTManClientFactory bean from it. The constructor runs scan,
 * register and refresh in that order, so the context is ready before getRESTManClientFactory can
 * be called.
 */
package com.ca.gateway.rest;

import com.ca.gateway.rest.api.ObjectFactory;
import com.ca.gateway.rest.api.resource.RESTManClientFactory;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Java API application
 */
public class APIApplication {

    private final AnnotationConfigApplicationContext context;
    /**
     * This is the package name given to the component scan, built at class load by passing a
     * string through both decode overloads.
     */
    private static final String basePackage = decode(decode(""));

    public APIApplication() {
        context = new AnnotationConfigApplicationContext();
        context.scan(basePackage);
        context.register(ObjectFactory.class);

        // Start context
        context.refresh();
    }

    public RESTManClientFactory getRESTManClientFactory() {
        return context.getBean(RESTManClientFactory.class);
    }

    /**
     * A one-character input gets one extra XOR before it goes on to the second overload, and
     * longer input passes through unchanged.
     */
    private static char[] decode(String scrambledText) {
        char[] scrambledBytes = scrambledText.toCharArray();
        if (scrambledBytes.length < 2) {
            scrambledBytes[0] ^= 71;
            return scrambledBytes;
        }
        return scrambledBytes;
    }

    private static String decode(char[] scrambled) {
        int scrambledLength = scrambled.length;
        char[] deciphered = scrambled;
        for (int i = 0; i < scrambledLength; i++) {
            char[] cArray = deciphered;
            int n = i;
            // Each char is XORed in place with one of five constants chosen by its index modulo 5,
            // so the key repeats every five characters.
            cArray[n] ^= (char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 71 : 68) : 56) : 110) : 108);
        }
        String result = new String(deciphered).intern();
        return result;
    }
}
