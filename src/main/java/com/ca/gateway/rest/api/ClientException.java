package com.ca.gateway.rest.api;

/**
 * Runtime exception for all client classes.
 *
 */
public class ClientException extends RuntimeException
{
    static final long serialVersionUID = 8427944589678803294L;

    public ClientException(String message, Exception e)
    {
        super(message, e);
    }
}
