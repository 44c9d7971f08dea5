/*
 * A client configuration that passes its settings to the ClientConfig constructor but cannot
 * connect. getHostString returns an empty string. getHost and getClient throw
 * UnsupportedOperationException, so any code that asks this type for a host URI or a client gets
 * an exception.
 */
package com.ca.gateway.rest.api;

import java.net.URI;

import javax.ws.rs.client.Client;

/**
 * Represents an unsupported client configuration.
 *
 */
final class UnsupportedClientConfig extends ClientConfig
{
    private static final String[] strings;

    static
    {
        // These are the exception messages for getClient and getHost, built at class load by the
        // two decode overloads.
        strings = new String[]{decode(decode("")), decode(decode(""))};
    }

    UnsupportedClientConfig(String guid, String name, String host, String username, String password, boolean trustAllCerts, boolean hostnameVerifier)
    {
        super(guid, name, host, username, password, trustAllCerts, hostnameVerifier);
    }

    @Override
    public String getHostString()
    {
        return "";
    }

    @Override
    public URI getHost() {
        throw new UnsupportedOperationException(strings[1]);
    }

    @Override
    public Client getClient() {
        throw new UnsupportedOperationException(strings[0]);
    }

    private static char[] decode(String scrambledText) {
        char[] scrambledBytes = scrambledText.toCharArray();
        if (scrambledBytes.length < 2) {
            // A one-character input gets one extra XOR, and longer input is returned unchanged.
            scrambledBytes[0] ^= 84;
            return scrambledBytes;
        }
        return scrambledBytes;
    }

    private static String decode(char[] scrambled) {
        int scrambledLength = scrambled.length;
        char[] deciphered = scrambled;
        for (int i = 0; i < scrambledLength; i++) {
            char[] cArray1 = deciphered;
            int n1 = i;
            // Each char is XORed in place with one of five constants chosen by its index modulo 5,
            // so the pattern repeats every five characters.
            cArray1[n1] ^= (char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 84 : 105) : 18) : 19) : 3);
        }
        String result = new String(deciphered).intern();
        return result;
    }
}
