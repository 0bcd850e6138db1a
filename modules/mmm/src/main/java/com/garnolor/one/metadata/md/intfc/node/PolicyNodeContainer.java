/*
 * Immutable pair of an enforcement mode and applied policy names; _EMPTY uses IGNORE, which
 * MdPropertySimplyStored skips when it collects page policies.
 */
package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyEnforcementMode;

import java.util.Collections;
import java.util.Set;

import lombok.Value;

@Value
public class PolicyNodeContainer {

    public static final PolicyNodeContainer _EMPTY = new PolicyNodeContainer(PolicyEnforcementMode.IGNORE, Collections.emptySet());

    PolicyEnforcementMode mode;
    Set<String> appliedPolicyNames;
}
