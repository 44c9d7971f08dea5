/*
 * Command-line example that builds a RESTMan client from the given address and credentials, asks
 * the folder resource for a palette tree, and prints that tree depth-first, one node per line.
 */
package com.ca.gateway.rest.example;

import com.ca.gateway.rest.APIApplication;
import com.ca.gateway.rest.api.ClientConfig;
import com.ca.gateway.rest.api.ItemNode;
import com.ca.gateway.rest.api.resource.RESTManClient;
import com.ca.gateway.rest.api.resource.RESTManClientFactory;
import com.ca.gateway.rest.api.resource.impl.FolderEntityResource;

import java.util.UUID;

/**
 * Example: prints the palette tree of a gateway's root folder.
 * Arguments: the address of the gateway's management API, a username and a password.
 */
public class PaletteTreeExample {

    public static void main(String[] args) {
        // Any argument count other than three ends the run with status 2 before a client is built.
        if (args.length != 3) {
            System.err.println("usage: PaletteTreeExample <management API address> <username> <password>");
            System.exit(2);
        }
        RESTManClientFactory factory = new APIApplication().getRESTManClientFactory();
        // A random UUID is the config's first argument, so each run gets a new one.
        RESTManClient client = factory.createRESTManClient(
                new ClientConfig(UUID.randomUUID().toString(), "example", args[0], args[1], args[2], false, true));
        print(client.getResource(FolderEntityResource.class).getPaletteTree(null, null, false), "");
    }

    /**
     * Recurses once per node and adds four spaces per level, so each child prints below its parent
     * one step deeper; a grandchild's line starts with eight spaces.
     */
    private static void print(ItemNode node, String indent) {
        System.out.println(indent + node.getName() + " (" + node.getType() + " " + node.getId() + ")");
        for (ItemNode child : node.getChildItems()) {
            print(child, indent + "    ");
        }
    }
}
