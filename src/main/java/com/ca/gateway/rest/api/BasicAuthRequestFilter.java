/*
 * Adds a basic-authentication header to each outgoing JAX-RS client request, using the username
 * and char[] password held by the instance. The filter refuses a request that already carries the
 * header named by strings[1]. Otherwise it Base64-encodes the username bytes followed by the
 * password bytes in CHARSET. It adds the result, prefixed by strings[0], under the header named by
 * strings[2]. The charset name, header names, prefix and error message all come from the two
 * decode overloads at class load.
 */
package com.ca.gateway.rest.api;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;

import org.bouncycastle.util.encoders.Base64;
import org.jetbrains.annotations.NotNull;

/**
 * Request filter to assist with basic authentication. Can be added to the WebTarget configuration
 * prior to making a request.
 */
@SuppressWarnings("SameParameterValue")
public class BasicAuthRequestFilter implements ClientRequestFilter {
    private static final Charset CHARSET;
    private String username;
    private char[] password;
    private static final String[] strings;

    static {
        CHARSET = Charset.forName(decode(decode("")));
        strings = new String[]{decode(decode("")), decode(decode("")), decode(decode("")), decode(decode(""))};
    }

    public BasicAuthRequestFilter(@NotNull String username, @NotNull char[] password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void filter(@NotNull ClientRequestContext context) throws IOException {
        if (context.getHeaders().containsKey(strings[1])) {
            throw new IllegalStateException(strings[3]);
        }

        byte[] usernameBytes = (username + "").getBytes(CHARSET);
        // Encoding through a CharBuffer turns the password into bytes without building a String
        // from it.
        ByteBuffer passwordBuffer = CHARSET.encode(CharBuffer.wrap(password));
        // The encoder's backing array can be longer than its content, so only the bytes up to the
        // buffer's limit are kept.
        byte[] passwordBytes = Arrays.copyOf(passwordBuffer.array(), passwordBuffer.limit());

        byte[] combined = new byte[usernameBytes.length + passwordBytes.length];

        // The username bytes go first and the password bytes start at index usernameBytes.length,
        // so 4 and 6 bytes give a 10-byte array.
        System.arraycopy(usernameBytes, 0, combined, 0, usernameBytes.length);
        System.arraycopy(passwordBytes, 0, combined, usernameBytes.length, passwordBytes.length);

        byte[] b64 = Base64.encode(combined);

        // The same CHARSET that encoded the credentials turns the Base64 bytes back into text.
        String authHeader = strings[0] + new String(b64, CHARSET);
        context.getHeaders().add(strings[2], authHeader);
    }

    private static char[] decode(String scrambledText) {
        char[] scrambledBytes = scrambledText.toCharArray();
        if (scrambledBytes.length < 2) {
            scrambledBytes[0] ^= 89;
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
            cArray1[n1] ^= (char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 89 : 113) : 37) : 9) : 84);
        }
        String result = new String(deciphered).intern();
        return result;
    }
}
