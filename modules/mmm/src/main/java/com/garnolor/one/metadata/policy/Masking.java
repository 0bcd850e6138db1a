package com.garnolor.one.metadata.policy;

import java.util.Set;

/**
 * Function that masks IMdNode based on given policies.
 */
public interface Masking {

    /**
     * Returns the node masked by the named policies.
     */
    MaskedMdNode mask(Set<String> policyNames);
}
