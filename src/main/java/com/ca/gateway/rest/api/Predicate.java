/*
 * A yes-or-no test that toItemTree uses to choose which dependencies to include or expand.
 */
package com.ca.gateway.rest.api;

public abstract class Predicate<T> {
    public abstract boolean test(T t);
}
