/*
 * Wraps an IMdNode so that every property read through getProperties or getProperty first passes
 * through a masking operator, while level ids and the other IMdNode methods go straight to the
 * wrapped node. Policies are held locally instead of being read from the wrapped node, and
 * changePolicies can replace them in place.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.PolicyNodeContainer;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyEnforcementMode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import lombok.experimental.Delegate;

public class MaskedMdNode implements IMdNode {
    /**
     * Lombok generates forwarding methods for the IMdNode members not written out in this class;
     * the explicit overrides below take precedence over them.
     */
    @Delegate
    private final IMdNode delegate;
    private final UnaryOperator<IMdProperty> masking;
    private PolicyNodeContainer policies;

    public MaskedMdNode(IMdNode delegate, UnaryOperator<IMdProperty> masking) {
        // Leaves policies null; changePolicies then starts from a default container.
        this(delegate, masking, null);
    }

    public MaskedMdNode(IMdNode delegate, UnaryOperator<IMdProperty> masking, PolicyNodeContainer policies) {
        this.delegate = delegate;
        this.masking = masking;
        this.policies = policies;
    }

    @Override
    public Collection<? extends IMdProperty> getProperties() {
        // Builds a new list on each call, so masking runs again on every read and the wrapped
        // node's collection is left as it was.
        return delegate.getProperties().stream().map(this.masking).collect(Collectors.toList());
    }

    @Override
    public IMdProperty getProperty(IMmdProperty property) {
        return this.masking.apply(delegate.getProperty(property));
    }

    @Override
    public PolicyNodeContainer getPolicies() {
        return policies;
    }

    @Override
    public LevelId getParentLevelId() {
        return delegate.getParentLevelId();
    }

    @Override
    public LevelId getLevelId() {
        return delegate.getLevelId();
    }

    public MaskedMdNode changePolicies(Function<PolicyNodeContainer, PolicyNodeContainer> mapFn) {
        // A node without policies is first given an IGNORE container with no policy names before
        // mapFn runs.
        if (this.policies == null) {
            this.policies = mapFn.apply(new PolicyNodeContainer(PolicyEnforcementMode.IGNORE, Collections.emptySet()));
        }
        this.policies = mapFn.apply(this.policies);

        // Returns this same, now changed, instance so that calls can be chained.
        return this;
    }
}
