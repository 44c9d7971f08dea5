package com.ca.gateway.rest.api;

/**
 * What an import of a bundle does, by default, with each of its entities.
 */
public enum DefaultAction {
    NEW_OR_EXISTING("NewOrExisting"),
    NEW_OR_UPDATE("NewOrUpdate"),
    ALWAYS_CREATE_NEW("AlwaysCreateNew"),
    IGNORE("Ignore"),
    DELETE("Delete");

    private final String value;

    DefaultAction(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
