/*
 * Holds the constraint definitions of one node, keyed by constraint id, and answers three kinds of
 * lookup over them: all definitions, those of one type, and a single definition by id that must
 * exist. The node is kept only to name it in the error message.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeConstraints;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MmdNodeConstraints implements IMmdNodeConstraints {
    private final IMmdNode node;

    private final Map<String, MmdConstraintDefinition> constraintId2Definition;

    @Override
    public Collection<MmdConstraintDefinition> asCollection() {
        // A new list is built on each call, so callers can change it without touching the map.
        return new ArrayList<>(constraintId2Definition.values());
    }

    @Override
    public List<MmdConstraintDefinition> findByType(String type) {
        // A null type fails at once; definitions whose own type is null never match.
        Objects.requireNonNull(type);
        return constraintId2Definition.values()
                .stream()
                .filter(f -> type.equals(f.getType()))
                .collect(Collectors.toList());
    }

    @Override
    public MmdConstraintDefinition getRequiredConstraint(String id) {
        Objects.requireNonNull(id);
        // An unknown id throws an IllegalArgumentException listing the node's ids sorted and
        // comma-joined; for ids b and a the message ends with "a, b".
        return Optional.ofNullable(constraintId2Definition.get(id))
                .orElseThrow(() -> new IllegalArgumentException(String.format(
                        "Undefined constraint %s. MMD node %s has only constraint(s) %s", id,
                        node.getName(), constraintId2Definition.keySet().stream().sorted().collect(Collectors.joining(", "))
                )));
    }
}
