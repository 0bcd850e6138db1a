package com.garnolor.one.metadata.mmd.intfc;

import java.util.Collection;
import java.util.List;

/**
 * Interface that represents metadata node constraints.
 */
public interface IMmdNodeConstraints {

    /**
     * @return nodes constraints
     */
    Collection<MmdConstraintDefinition> asCollection();

    /**
     * Finds constraints by type.
     *
     * @param type
     *            type
     *
     * @return constraints of given type
     */
    List<MmdConstraintDefinition> findByType(String type);

    /**
     * Returns constraint of given name or throws an exception if it is not found on this node.
     *
     * @param name
     *            constraint name
     *
     * @return constraint definition
     */
    MmdConstraintDefinition getRequiredConstraint(String name);
}
