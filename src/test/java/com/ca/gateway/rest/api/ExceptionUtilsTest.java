/*
 * Tests ExceptionUtils on a three-level cause chain, in which a ClientException wraps an
 * IllegalStateException that wraps a FileNotFoundException, checking root lookup and cause
 * matching by class.
 */
package com.ca.gateway.rest.api;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class ExceptionUtilsTest {

    private final FileNotFoundException root = new FileNotFoundException("missing");
    private final IllegalStateException middle = new IllegalStateException(root);
    private final ClientException top = new ClientException("failed", middle);

    @Test
    void unnestToRootFollowsTheCausesToTheLast() {
        assertSame(root, ExceptionUtils.unnestToRoot(top));
        // An exception with no cause is its own root.
        assertSame(root, ExceptionUtils.unnestToRoot(root));
    }

    @Test
    void getCauseIfCausedByFindsTheCauseOfAClassOrSubclass() {
        assertSame(middle, ExceptionUtils.getCauseIfCausedBy(top, IllegalStateException.class));
        // IOException finds the FileNotFoundException root because subclasses count as matches.
        assertSame(root, ExceptionUtils.getCauseIfCausedBy(top, IOException.class));
        // A search that starts from middle cannot reach the ClientException that wraps it.
        assertNull(ExceptionUtils.getCauseIfCausedBy(middle, ClientException.class));
    }

    @Test
    void causedByIsFalseWhenNoCauseMatches() {
        // True because the chain holds an IllegalStateException, which is a RuntimeException.
        assertTrue(ExceptionUtils.causedBy(top, RuntimeException.class));
        assertFalse(ExceptionUtils.causedBy(top, ArithmeticException.class));
    }
}
