/*
 * Masks nodes according to policy enforcers. Each enforcer's action is evaluated once per call
 * against a PolicyContext built from the nodes being read, then checked per node against that
 * node's stored policy algorithm values. For list and id-to-single results, the values of all
 * nodes are fetched from the repository in one call and served from an in-memory repository during
 * mapping; a single node is looked up directly. A node for which any action evaluates to TRUE is
 * replaced by a TraitBasedMasking result for those policy names, and list results record the
 * affected ids and names.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyEnforcementMode;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyListContainer;
import com.garnolor.one.metadata.mmd.impl.policy.PolicyAlgorithmValuesReadOnlyRepository;
import com.garnolor.one.metadata.mmd.impl.policy.PolicyAlgorithmValuesRepositoryInMemory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

/**
 * Masking based on policy algorithm values retrieved from a repository.
 */
public class MaskingFromCache implements TransformingReadOnlyTransaction.IMdNodesTransformation {

    private final Function<Iterable<IMdNode>, PolicyContext> contextFactory;
    private final Iterable<PolicyEnforcer> policies;
    private final PolicyAlgorithmValuesReadOnlyRepository repository;

    public MaskingFromCache(Function<Iterable<IMdNode>, PolicyContext> contextFactory, Iterable<PolicyEnforcer> policies,
                            PolicyAlgorithmValuesReadOnlyRepository repository) {
        this.contextFactory = contextFactory;
        this.policies = policies;
        this.repository = repository;
    }

    @Override
    public IMdNode apply(IMdNode node) {
        // The context covers only this node, and MaskFn reads its values straight from the
        // configured repository.
        PolicyContext policyContext = contextFactory.apply(Collections.singletonList(node));
        MaskFn fn = new MaskFn(policyContext, this.repository, this.policies, this::mask);
        // No policy container is attached here; the caller gets either the same node or its masked
        // replacement.
        return fn.apply(node);
    }

    @Override
    public ListResult<IMdNode> apply(ListResult<IMdNode> nodes) {

        // load matched policy algorithm values, if any
        Set<AssignedPolicyAlgorithmValues> valuesMap = this.repository.values(nodes.stream()
                .map(IMdNodeInfo::getId)
                .collect(Collectors.toList()));

        // Built over every node of the list, not per node.
        PolicyContext policyContext = contextFactory.apply(nodes.values());

        // The preloaded values are wrapped so that each per-node lookup in MaskFn is served from
        // memory instead of the repository.
        MaskFn fn = new MaskFn(policyContext, new PolicyAlgorithmValuesRepositoryInMemory(valuesMap), policies, this::mask);

        ListResult<IMdNode> result = nodes.map(fn);

        // If no node was masked, the result's existing policies are left untouched.
        if (!fn.affectedIds.isEmpty()) {
            // The ids go into a HashSet, so a node seen twice counts once.
            result.setPolicies(new PolicyListContainer(PolicyEnforcementMode.MASK, new HashSet<>(fn.allAppliedNames), new HashSet<>(fn.affectedIds)));
        }
        return result;
    }

    @Override
    public IdToSingleResult<LevelId, IMdNode> apply(IdToSingleResult<LevelId, IMdNode> idToSingleResult) {
        // load policy algorithm values for all nodes of the result
        Set<AssignedPolicyAlgorithmValues> valuesMap = this.repository.values(idToSingleResult.stream()
                .map(IMdNodeInfo::getId)
                .collect(Collectors.toList()));

        PolicyContext policyContext = contextFactory.apply(idToSingleResult.stream().collect(Collectors.toList()));

        MaskFn fn = new MaskFn(policyContext, new PolicyAlgorithmValuesRepositoryInMemory(valuesMap), policies, this::mask);

        // Affected ids and applied names are not recorded on this result type.
        return idToSingleResult.map(fn);
    }

    /**
     * Each inner list goes through the ListResult overload, so the repository and the context
     * factory are called once per list.
     */
    @Override
    public IdToListResult<LevelId, IMdNode> apply(IdToListResult<LevelId, IMdNode> idToListResult) {
        // TODO apply in bulk instead of list by list
        return idToListResult.mapLists(this::apply);
    }

    private MaskedMdNode mask(IMdNode iMdNode, Set<String> policyNames) {
        return new TraitBasedMasking(iMdNode).mask(policyNames);
    }


    private static class MaskFn implements UnaryOperator<IMdNode> {

        private final PolicyAlgorithmValuesReadOnlyRepository repository;
        private final BiFunction<IMdNode, Set<String>, IMdNode> fn;
        private final Collection<Id> affectedIds = new LinkedList<>();
        private final Collection<String> allAppliedNames = new HashSet<>();
        /**
         * The action per enforcer is filled in by the constructor. HashMap iteration order is not
         * fixed, but that does not change the resulting set of names.
         */
        private final Map<PolicyEnforcer, PolicyAction> map = new HashMap<>();

        public MaskFn(PolicyContext context, PolicyAlgorithmValuesReadOnlyRepository repository, Iterable<PolicyEnforcer> policies, BiFunction<IMdNode, Set<String>, IMdNode> fn) {
            this.repository = repository;
            this.fn = fn;
            for (PolicyEnforcer policy : policies) {
                // Every enforcer is evaluated exactly once per MaskFn, before any node is mapped.
                PolicyAction action = policy.evaluate(context);
                map.put(policy, action);
            }
        }

        @Override
        public IMdNode apply(IMdNode iMdNode) {
            // Values are looked up by node id; what a missing entry yields is up to the
            // repository.
            PolicyAlgorithmValues value = repository.value(iMdNode.getId());
            Set<String> appliedNames = new HashSet<>();
            for (Map.Entry<PolicyEnforcer, PolicyAction> entry : map.entrySet()) {
                // Only an explicit TRUE applies the policy; FALSE or null leave it unapplied.
                // Example: if enforcer P1 yields TRUE and P2 yields null for a node, appliedNames
                // is {P1}.
                if (Boolean.TRUE.equals(entry.getValue().eval(value))) {
                    String name = entry.getKey().getName();
                    appliedNames.add(name);
                }
            }

            // no masking was performed
            if (appliedNames.isEmpty()) {
                // An unmasked node is returned as the same instance, and its id is not recorded.
                return iMdNode;
            }

            // These values build up across every node this instance maps. Each apply overload
            // constructs its own MaskFn, so they do not carry over between calls.
            affectedIds.add(iMdNode.getId());
            allAppliedNames.addAll(appliedNames);
            return fn.apply(iMdNode, appliedNames);
        }
    }

}
