package com.garnolor.one.metadata.mmd.intfc;

import javax.annotation.Nullable;

import lombok.Value;

/**
 * A constraint as applied to a node or property of the model: its id (unique on the node), its
 * type (selecting the validator), the message reported on violation, the properties parsed for
 * its type and, for node constraints, the mapping of its names to the node's properties.
 */
@Value
public class MmdConstraintDefinition {

    String id;

    String type;

    String message;

    @Nullable
    IMmdConstraintDefinitionProperties properties;

    @Nullable
    IMmdMapping mapping;

    /**
     * The properties as the type the caller expects for this constraint type.
     */
    @SuppressWarnings("unchecked")
    public <T extends IMmdConstraintDefinitionProperties> T props() {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // uses the result. Null properties come back as null.
        return (T) properties;
    }
}
