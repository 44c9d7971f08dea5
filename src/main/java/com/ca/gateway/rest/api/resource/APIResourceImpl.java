package com.ca.gateway.rest.api.resource;

/**
 * Base of all RESTMan resources: a resource serves the client that handed it out.
 */
public abstract class APIResourceImpl {
    private RESTManClient restManClient;

    public RESTManClient getRestManClient() {
        return restManClient;
    }

    void setRestManClient(RESTManClient restManClient) {
        this.restManClient = restManClient;
    }
}
