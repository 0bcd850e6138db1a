/*
 * Keeps policy algorithm values in a hash map keyed by coordinate id, with no persistence. Reads
 * give an empty literal for an absent id, or skip it. Writes apply each diff to the stored values,
 * or to a fresh empty literal for a new id, and store the result as a literal.
 */
package com.garnolor.one.metadata.mmd.impl.policy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.policy.AssignedDiff;
import com.garnolor.one.metadata.policy.AssignedPolicyAlgorithmValues;
import com.garnolor.one.metadata.policy.LiteralAssignedPolicyAlgorithmValues;
import com.garnolor.one.metadata.policy.PolicyAlgorithmValues;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PolicyAlgorithmValuesRepositoryInMemory implements PolicyAlgorithmValuesRepository {
    private final Map<Id, AssignedPolicyAlgorithmValues> map = new HashMap<>();

    public PolicyAlgorithmValuesRepositoryInMemory(Set<AssignedPolicyAlgorithmValues> vals) {
        // If two entries share an id, the one iterated last wins.
        vals.forEach(c -> map.put(c.coordinate().id, c));
    }

    public PolicyAlgorithmValuesRepositoryInMemory(AssignedPolicyAlgorithmValues vals) {
        this(Set.of(vals));
    }

    public PolicyAlgorithmValuesRepositoryInMemory() {
        this(new HashSet<>());
    }

    @Override
    public PolicyAlgorithmValues value(Id id) {
        AssignedPolicyAlgorithmValues vals = map.get(id);
        // A missing id yields an empty literal rather than null.
        return vals == null ? PolicyAlgorithmValues.Literal.empty() : vals.values();
    }

    @Override
    public Set<AssignedPolicyAlgorithmValues> values(Iterable<Id> ids) {
        Set<AssignedPolicyAlgorithmValues> found = new HashSet<>();
        ids.forEach(id -> {
            AssignedPolicyAlgorithmValues vals = map.get(id);
            if (vals != null) {
                found.add(vals);
            }
        });
        return found;
    }

    @Override
    public Set<AssignedPolicyAlgorithmValues> values() {
        // Returns an unmodifiable snapshot, so later map changes do not show in it.
        return Set.copyOf(map.values());
    }

    @Override
    public void update(AssignedDiff assignedDiff) {
        AssignedPolicyAlgorithmValues existing = map.get(assignedDiff.id());
        if (existing == null) {
            // For a new id, the diff starts from an empty literal and the diff's own coordinate is
            // stored.
            map.put(assignedDiff.id(),
                    new LiteralAssignedPolicyAlgorithmValues(assignedDiff.coordinate, assignedDiff.diff.apply(new PolicyAlgorithmValues.Literal())));
        } else {
            // An existing id keeps its stored coordinate; only the values are rebuilt from the
            // diff.
            map.replace(existing.coordinate().id,
                    new LiteralAssignedPolicyAlgorithmValues(existing.coordinate(), assignedDiff.diff.apply(existing.values())));
        }

    }

    @Override
    public void removeAll() {
        map.clear();
    }

    @Override
    public void remove(Collection<Id> ids) {
        // TODO: consider just returning the new values as a set?
        map.entrySet().removeIf(e -> ids.contains(e.getKey()));
    }

    @Override
    public void replace(Iterable<AssignedDiff> diffs) {
        // drop all touched entries first, so every diff is applied to fresh values
        diffs.forEach(diff -> map.remove(diff.id()));
        // Iterates the diffs twice, so the Iterable must allow repeated iteration; with a one-shot
        // source the second pass sees nothing and the removed entries are not reapplied.
        diffs.forEach(this::update);
    }

    @Override
    public void update(Iterable<AssignedDiff> diffs) {
        diffs.forEach(this::update);
    }
}
