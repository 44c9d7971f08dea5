/*
 * Returns a Properties table's keys in sorted order: keys() enumerates them in natural order, and
 * entrySet() gives a read-only copy ordered by each key's string form.
 */
package com.ca.gateway.rest.api;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Properties whose keys come out sorted, so that stored properties are in key order.
 */
public class SortedProperties extends Properties {
    static final long serialVersionUID = 1L;

    @Override
    public synchronized Enumeration<Object> keys() {
        // The TreeSet copy needs keys that compare with one another, such as all strings.
        return Collections.enumeration(new TreeSet<>(super.keySet()));
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        Set<Map.Entry<Object, Object>> sorted = new TreeSet<>(Comparator.comparing(entry -> entry.getKey().toString()));
        sorted.addAll(super.entrySet());
        return Collections.unmodifiableSet(sorted);
    }
}
