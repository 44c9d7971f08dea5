/*
 * Sends one arbitrary HTTP request through the RestMan client supplied by the base class and hands
 * back the response wrapped in a RESTManResponse. makeCall builds the target URI from the client's
 * host, the given path and query, turns each header string into a key and value, attaches an
 * optional XML body, and invokes the named method.
 */
package com.ca.gateway.rest.api.resource.impl;

import com.ca.gateway.rest.api.resource.APIResourceImpl;
import com.ca.gateway.rest.api.resource.RESTManResponse;
import com.ca.gateway.rest.api.resource.RestManResource;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RestManResource
public class RESTManCall extends APIResourceImpl
{
    /**
     * Prepended to the header list in the message of the exception makeCall throws when a header
     * cannot be split.
     */
    private final static String errorPrefix = decode(toKeyedChars(""));

    public RESTManResponse makeCall( @NotNull String urlEntityPath, @NotNull String method,
                                     @Nullable String query, @Nullable List<String> headers,
                                     @Nullable InputStream body )
    {
        // replaceQuery with a null query removes any query from the URI, so callers without
        // parameters may pass null.
        UriBuilder builder = UriBuilder.fromUri( getRestManClient().getHost() ).path( urlEntityPath ).replaceQuery( query );
        Invocation.Builder request = getRestManClient().getClient().target( builder ).request();
        if (headers != null) {
            MultivaluedMap<String,Object> mapped = new MultivaluedHashMap<>();

            try {
                for (String header : headers) {
                    // The key is the trimmed text before the index indexOf returns and the value
                    // the trimmed text after it; a header that makes substring throw aborts the
                    // whole call.
                    int index = header.indexOf( "" );
                    String key = header.substring( 0, index ).trim();
                    String value = header.substring( index + 1 ).trim();
                    mapped.add( key, value );
                }
            } catch (Exception e) {
                // The caught exception is not attached as the cause; only the prefix and the full
                // header list reach the caller.
                throw new RuntimeException( errorPrefix + Arrays.toString( headers.toArray() ) );
            }

            // headers() replaces any headers already on the builder with the whole collected map,
            // and MultivaluedHashMap keeps repeated keys as multiple values.
            request = request.headers( mapped );
        }

        Response clientResponse;
        // A non-null body is sent as application/xml; without one the method is invoked with no
        // entity.
        if (body != null)
            clientResponse = request.method( method, Entity.entity( body, MediaType.APPLICATION_XML_TYPE ) );
        else
            clientResponse = request.method( method );

        return new RESTManResponse(clientResponse);
    }

    private static char[] toKeyedChars(String str) {
        char[] result = str.toCharArray();
        if (result.length<2) result[0]^=122;
        return result;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(char[] data) {
        for (int i = 0,len=data.length; i<len; i++) {
            switch (i % 5) {
                case 0:
                    data[i]^=38;
                    break;
                case 1:
                    data[i]^=98;
                    break;
                case 2:
                    data[i]^=9;
                    break;
                case 3:
                    data[i]^=101;
                    break;
                case 4:
                    data[i]^=122;
                    break;
            }
        }
        return new String(data).intern();
    }
}
