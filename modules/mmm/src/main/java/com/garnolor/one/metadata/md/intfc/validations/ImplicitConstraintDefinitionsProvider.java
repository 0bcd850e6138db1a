package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Subclasses override forNode and/or forProperty; results pass through validate before callers see
 * them.
 */
public abstract class ImplicitConstraintDefinitionsProvider {

    /**
     * Provides the implicit constraint definitions for the given node and validates them.
     *
     * @return List of MmdConstraintDefinition to apply on node.
     */
    public final List<MmdConstraintDefinition> providerForNode(IMmdNode node) {
        // Every definition is checked, and the first invalid one aborts the whole list with a
        // RuntimeException.
        List<MmdConstraintDefinition> nodeConstraintDefs = forNode(node);
        nodeConstraintDefs.forEach(this::validate);
        return nodeConstraintDefs;
    }

    public final List<MmdConstraintDefinition> providerForProperty(IMmdProperty property) {
        List<MmdConstraintDefinition> propConstraintDefs = forProperty(property);
        propConstraintDefs.forEach(this::validate);
        return propConstraintDefs;
    }

    private void validate(MmdConstraintDefinition constraintDefinition) {
        if (constraintDefinition.getId() == null) {
            throw new RuntimeException("Constraint id is null for implicit constraint " + constraintDefinition);
        }
        if (constraintDefinition.getType() == null) {
            throw new RuntimeException("Constraint type is null for implicit constraint " + constraintDefinition);
        }

        // this check is not strictly necessary, it is just lowering potential confusion
        if (!constraintDefinition.getType().equals(constraintDefinition.getId())) {
            throw new RuntimeException("Constraint id and type do not match for implicit constraint " +
                    constraintDefinition);
        }

        // A provider may only emit types it declares, so getAllProvidedConstraintTypes must list
        // every type forNode and forProperty can return.
        if (!getAllProvidedConstraintTypes().contains(constraintDefinition.getType())) {
            // only constraint types declared by this provider may be created
            throw new RuntimeException("Created implicit constraint has type not mentioned by provided " +
                    "constraint types for " + constraintDefinition);
        }
    }

    /**
     * By default the provider contributes nothing for nodes; the empty list passes validation
     * trivially.
     */
    protected List<MmdConstraintDefinition> forNode(IMmdNode node) {
        return Collections.emptyList();
    }

    protected List<MmdConstraintDefinition> forProperty(IMmdProperty property) {
        return Collections.emptyList();
    }

    /**
     * @return Set of all possible implicit constraint types that could be provided.
     */
    public abstract Set<String> getAllProvidedConstraintTypes();

}
