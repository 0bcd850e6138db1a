package com.garnolor.one.metadata.md.intfc.transaction.importing;

/**
 * Each call starts a new element that is appended to the array property, so calling it twice adds
 * two objects.
 */
public interface ImportNodeArrayBuilder {

    /**
     * Creates new builder for appending new object to this array property.
     *
     * @param nodeTypeName type of object to build
     * @return builder for new object
     */
    ImportNodeBuilder createBuilderForObject(String nodeTypeName);
}
