/*
 * Adapts an MmdConstraintDefinition to the Constraint GraphQL interface; each getter forwards to
 * the wrapped definition, so values are read from it at call time rather than stored here.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.metadata.mmd.intfc.IMmdConstraintDefinitionProperties;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

public class ConstraintDTO implements Constraint {

    private MmdConstraintDefinition constraint;

    public ConstraintDTO(MmdConstraintDefinition constraint) {
        this.constraint = constraint;
    }

    @Override
    public String getId() {
        return constraint.getId();
    }

    @Override
    public String getType() {
        return constraint.getType();
    }

    @Override
    public String getMessage() {
        return constraint.getMessage();
    }

    /**
     * Not declared on Constraint, so it is reachable only through this DTO type, not through the
     * interface.
     */
    public IMmdConstraintDefinitionProperties getProperties() {
        return constraint.getProperties();
    }
}
