/*
 * Read side of the per-id policy algorithm value store: a single lookup by id, a lookup for
 * several ids, and a full listing.
 */
package com.garnolor.one.metadata.mmd.impl.policy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.policy.AssignedPolicyAlgorithmValues;
import com.garnolor.one.metadata.policy.PolicyAlgorithmValues;

import java.util.Set;

public interface PolicyAlgorithmValuesReadOnlyRepository {
    PolicyAlgorithmValues value(Id id);

    Set<AssignedPolicyAlgorithmValues> values(Iterable<Id> ids);

    Set<AssignedPolicyAlgorithmValues> values();

}
