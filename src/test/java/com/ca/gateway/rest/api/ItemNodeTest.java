/*
 * Builds a small item tree in the constructor, a root with two folders, one of which holds a
 * policy and a service both named Auth, then tests ItemNode's static lookups by id, by name and
 * type, and by path.
 */
package com.ca.gateway.rest.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ItemNodeTest {

    private final ItemNode root = new ItemNode("Root Node", "root", "FOLDER");
    private final ItemNode folder = new ItemNode("Services", "f1", "FOLDER", root);
    private final ItemNode policy = new ItemNode("Auth", "p1", "POLICY", folder);
    private final ItemNode service = new ItemNode("Auth", "s1", "SERVICE", folder);

    ItemNodeTest() {
        root.add(folder);
        root.add(new ItemNode("Empty", "f2", "FOLDER", root));
        folder.add(policy);
        folder.add(service);
    }

    @Test
    void getNodeByIdFindsANodeDeepInTheTree() {
        // s1 sits two levels below the root, so the search must descend past the first level; the
        // root also matches its own id.
        assertSame(service, ItemNode.getNodeById(root, "s1"));
        assertSame(root, ItemNode.getNodeById(root, "root"));
        assertNull(ItemNode.getNodeById(root, "missing"));
    }

    @Test
    void getNodeByNameMatchesTheTypeIgnoringCase() {
        // The shared name Auth picks the policy or the service by type, compared without regard to
        // case.
        assertSame(policy, ItemNode.getNodeByName(root, "Auth", "policy"));
        assertSame(service, ItemNode.getNodeByName(root, "Auth", "Service"));
        // A name match alone is not enough, because no FOLDER is named Auth.
        assertNull(ItemNode.getNodeByName(root, "Auth", "FOLDER"));
        assertNull(ItemNode.getNodeByName(root, "Missing", "POLICY"));
    }

    @Test
    void findNodeByPathReturnsTheRootForTheSeparatorPathWhenTheTypeMatches() {
        // A single "/" segment resolves to the root, returned as a one-element list, since the
        // lower-case type matches FOLDER.
        assertEquals(Collections.singletonList(root), ItemNode.findNodeByPath(root, new String[]{"/"}, "folder"));
    }
}
