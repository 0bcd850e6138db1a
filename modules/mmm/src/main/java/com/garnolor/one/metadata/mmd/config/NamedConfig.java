package com.garnolor.one.metadata.mmd.config;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Config object with a name that can be read from JSON but is not written back out.
 */
public interface NamedConfig {
    /**
     * Returns the name of this config object.
     *
     * @return Name of the config object.
     */
    @JsonIgnore
    String getName();

    /**
     * Sets the name of this config object.
     *
     * @param name new name.
     */
    @JsonProperty
    void setName(String name);
}
