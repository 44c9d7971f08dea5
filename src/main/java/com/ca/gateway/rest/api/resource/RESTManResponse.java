package com.ca.gateway.rest.api.resource;

import javax.ws.rs.core.Response;

/**
 * The reply to a {@link com.ca.gateway.rest.api.resource.impl.RESTManCall}: its status and its body.
 */
public class RESTManResponse {
    public RESTManResponse(Response response) {
        this.status = response.getStatusInfo();
        this.responseStr = response.hasEntity() ? response.readEntity(String.class) : null;
    }

    public String responseStr;

    public Response.StatusType status;
}
