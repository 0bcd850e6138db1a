package com.garnolor.one.metadata.mmd.intfc;

import java.util.Collection;

/**
 * Interface that represents metadata property constraints.
 */
public interface IMmdPropertyConstraints {

    /**
     * @return property constraints
     */
    Collection<MmdConstraintDefinition> asCollection();

}
