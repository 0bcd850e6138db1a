package com.garnolor.one.metadata.mmd.config;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collections;
import java.util.Map;

import lombok.Data;

/**
 * A constraint of a node or property: its id, type, message, the type's properties and, for node
 * constraints, the mapping of the constraint's names to the node's properties.
 */
@Data
public class MmdConstraintConfig {

    private String id;

    private String type;

    private String message;

    /**
     * Defaults to an immutable empty map, so a constraint without properties reads as having none.
     */
    private Map<String, Object> constraintProperties = Collections.emptyMap();

    private Map<String, String> mapping;

    /**
     * The id the constraint is known by: its own id, or its type when it has none.
     */
    @JsonIgnore
    public String getLogicalId() {
        // Null when both id and type are null.
        return id != null ? id : type;
    }
}
