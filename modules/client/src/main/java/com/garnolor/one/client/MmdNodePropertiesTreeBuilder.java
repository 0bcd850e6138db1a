/*
 * Chooses which embedded properties to load, one name at a time or all at once, returning itself
 * for chaining.
 */
package com.garnolor.one.client;

public interface MmdNodePropertiesTreeBuilder {
    MmdNodePropertiesTreeBuilder addEmbeddedProperty(String propertyName);

    MmdNodePropertiesTreeBuilder addAllEmbeddedProperties();
}
