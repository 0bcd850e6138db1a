package com.garnolor.one.metadata.layout.intfc;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Represents a layout definition.
 */
public interface IMdLayout {

    /**
     * Get the layout as JSON.
     *
     * @return The layout JSON.
     */
    JsonNode getJson();

}
