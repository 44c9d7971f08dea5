package com.ca.gateway.rest.api.resource;

import com.ca.gateway.rest.api.ClientConfig;

import org.jetbrains.annotations.NotNull;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Makes the clients of the gateways, each with the resources of the application's context.
 */
@Component
public class RESTManClientFactory {
    private final ApplicationContext context;

    public RESTManClientFactory(ApplicationContext context) {
        this.context = context;
    }

    @NotNull
    public RESTManClient createRESTManClient(@NotNull ClientConfig config) {
        return new RESTManClient(config, context);
    }
}
