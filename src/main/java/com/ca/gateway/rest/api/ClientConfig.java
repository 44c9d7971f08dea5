package com.ca.gateway.rest.api;

import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;

/**
 * The connection to one gateway's management API: its address and the credentials for Basic authentication.
 */
public class ClientConfig
{
    private final String guid;
    private final String name;
    private final String host;
    private final String username;
    private final String password;
    private final boolean trustAllCerts;
    private final boolean hostnameVerifier;
    private Client client;

    /**
     * @param host             the address of the management API, such as <code>https://gateway:8443/restman</code>
     * @param trustAllCerts    whether to trust any server certificate
     * @param hostnameVerifier whether to check that the server certificate names the host; when false, any host passes
     */
    public ClientConfig(String guid, String name, String host, String username, String password, boolean trustAllCerts, boolean hostnameVerifier)
    {
        this.guid = guid;
        this.name = name;
        this.host = host;
        this.username = username;
        this.password = password;
        this.trustAllCerts = trustAllCerts;
        this.hostnameVerifier = hostnameVerifier;
    }

    public String getHostString()
    {
        return host;
    }

    public URI getHost()
    {
        return URI.create(host);
    }

    /**
     * @return the JAX-RS client that signs each request in with the username and password
     */
    public synchronized Client getClient()
    {
        if (client == null)
        {
            ClientBuilder builder = ClientBuilder.newBuilder();
            if (trustAllCerts)
            {
                builder.sslContext(trustAllContext());
            }
            if (!hostnameVerifier)
            {
                builder.hostnameVerifier((hostname, session) -> true);
            }
            client = builder.register(new BasicAuthRequestFilter(username, password.toCharArray())).build();
        }
        return client;
    }

    private static SSLContext trustAllContext()
    {
        TrustManager trustAll = new X509TrustManager()
        {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType)
            {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType)
            {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers()
            {
                return new X509Certificate[0];
            }
        };
        try
        {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, null);
            return context;
        }
        catch (GeneralSecurityException e)
        {
            throw new ClientException(e.getMessage(), e);
        }
    }
}
