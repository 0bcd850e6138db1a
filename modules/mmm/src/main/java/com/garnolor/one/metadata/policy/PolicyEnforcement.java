package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.impl.policy.PolicyAlgorithmValuesReadOnlyRepository;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/**
 * A class to enforce policies in a {@link MdReadOnlyCoreTransaction} session.
 * This enforcement class determines whether a selector should or should not be affected by policies
 * and based on that returns the corresponding transaction to invoke the API call on.
 * This class does not evaluate policies itself; they are evaluated by the {@link PolicyEnforcer}s.
 */
public final class PolicyEnforcement {

    private final Iterable<PolicyEnforcer> policies;
    private final PolicySettings policySettings;
    private final PolicyAlgorithmValuesReadOnlyRepository repository;

    public PolicyEnforcement(
            Iterable<PolicyEnforcer> policies,
            PolicySettings policySettings,
            PolicyAlgorithmValuesReadOnlyRepository repository) {
        this.policies = policies;
        this.policySettings = policySettings;
        this.repository = repository;
    }

    /**
     * Returns a (potentially updated) instance of {@link MdReadOnlyCoreTransaction} for the given one and the
     * {@link MetadataSelector metadata selector}.
     *
     * @param selector The selector to assess.
     * @param delegate The currently used transaction.
     * @return An instance of {@link MdReadOnlyCoreTransaction}
     */
    public <S extends MetadataSelector<?>> MdReadOnlyCoreTransaction apply(S selector, MdReadOnlyCoreTransaction delegate) {
        // Policies apply when the selector asks for them explicitly or when the settings enforce
        // them on the selected node type; either condition alone is enough.
        if (isEnforcementSupported(selector)) {
            // The context is built lazily from the nodes actually returned, so masking sees the
            // fetched node instances and the delegate's user rather than the selector. Collecting
            // into a set drops duplicate instances.
            Function<Iterable<IMdNode>, PolicyContext> contextFactory = nodes -> {
                Set<IMmdNodeInstance> instances = StreamSupport.stream(nodes.spliterator(), false)
                        .map(IMdNodeInfo::getNodeInstance)
                        .collect(Collectors.toSet());
                return new PolicyContext(delegate.getUser(), instances);
            };
            MaskingFromCache valueMasking = new MaskingFromCache(contextFactory, policies, repository);
            // The null-safe wrapper lets a missing node or result pass through as null instead of
            // reaching the masking code.
            return new TransformingReadOnlyTransaction(delegate, new NullSafeTransformation(valueMasking));
        } else {
            // Without enforcement the caller uses the original transaction directly, with no
            // wrapping cost.
            return delegate;
        }
    }

    private <S extends MetadataSelector<?>> boolean isEnforcementSupported(S selector) {
        return selector.isWithPolicies() || policySettings.isEnforcedOn(selector.getType().getNodeInstances());
    }

    private static final class NullSafeTransformation implements TransformingReadOnlyTransaction.IMdNodesTransformation {

        private final TransformingReadOnlyTransaction.IMdNodesTransformation downstream;

        public NullSafeTransformation(TransformingReadOnlyTransaction.IMdNodesTransformation downstream) {
            this.downstream = downstream;
        }

        @Override
        public IMdNode apply(IMdNode node) {
            // Each overload returns null for a null input and only otherwise forwards to the
            // downstream transformation.
            return node == null ? null : downstream.apply(node);
        }

        @Override
        public ListResult<IMdNode> apply(ListResult<IMdNode> nodes) {
            return nodes == null ? null : downstream.apply(nodes);
        }

        @Override
        public IdToSingleResult<LevelId, IMdNode> apply(IdToSingleResult<LevelId, IMdNode> node) {
            return node == null ? null : downstream.apply(node);
        }

        @Override
        public IdToListResult<LevelId, IMdNode> apply(IdToListResult<LevelId, IMdNode> node) {
            return node == null ? null : downstream.apply(node);
        }
    }
}
