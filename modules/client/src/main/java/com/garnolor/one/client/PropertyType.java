/*
 * The four kinds of property: simple, embedded, array and reference.
 */
package com.garnolor.one.client;

public enum PropertyType {
    SIMPLE,
    EMBEDDED,
    ARRAY,
    REFERENCE
}
