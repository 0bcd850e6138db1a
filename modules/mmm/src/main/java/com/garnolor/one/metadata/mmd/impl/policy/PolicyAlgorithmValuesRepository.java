/*
 * Adds writes to the read side: applying diffs singly or in bulk, removing by id or all at once,
 * and replacing entries.
 */
package com.garnolor.one.metadata.mmd.impl.policy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.policy.AssignedDiff;

import java.util.Collection;

public interface PolicyAlgorithmValuesRepository extends PolicyAlgorithmValuesReadOnlyRepository {
    void update(AssignedDiff diff);

    void update(Iterable<AssignedDiff> diffs);

    void removeAll();

    void remove(Collection<Id> ids);

    void replace(Iterable<AssignedDiff> diffs);
}
