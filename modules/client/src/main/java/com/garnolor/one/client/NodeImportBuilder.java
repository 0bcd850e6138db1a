/*
 * Fluent builder for one imported node. Setters and nested-node methods return a NodeImportBuilder
 * for chaining, and flush ends the chain with no result.
 */
package com.garnolor.one.client;

public interface NodeImportBuilder {

    NodeImportBuilder setSimplePropertyValue(String propertyName, Object value);

    NodeImportBuilder addNodeToArrayProperty(String propertyName);

    NodeImportBuilder setNodeToSingleEmbeddedProperty(String propertyName);

    NodeImportBuilder setReferenceValue();

    NodeImportBuilder setParentValue();

    NodeImportBuilder setChangeType();

    void flush();

}
