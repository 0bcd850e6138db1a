/*
 * Resolves the constraint ids named for duplicity checks into their definitions, accepting unique
 * constraints only.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeConstraints;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

final class NodeBuilderUtils {
    /**
     * Keeps the input order. A null list throws NullPointerException, an empty list returns an
     * empty list, and the first id whose type is not UNIQUE aborts the whole call with
     * IllegalArgumentException.
     */
    static List<MmdConstraintDefinition> checkExistingUniqueKeys(IMmdNodeConstraints constraints, List<String> duplicityConstraintIds) {
        Objects.requireNonNull(duplicityConstraintIds);
        return duplicityConstraintIds.stream().map(duplicityConstraintId -> {
                    MmdConstraintDefinition def = constraints.getRequiredConstraint(duplicityConstraintId);
                    if (!"UNIQUE".equals(def.getType())) {
                        throw new IllegalArgumentException(String.format("Unsupported constraint type %s. Only type %s is supported. Constraint Id %s",
                                def.getType(),
                                "UNIQUE",
                                duplicityConstraintId));
                    }
                    return def;
                })
                .collect(Collectors.toList());
    }

    private NodeBuilderUtils() {
        // Throwing here also stops instantiation through reflection.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
