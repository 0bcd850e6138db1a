/*
 * Works out which nodes a policy filter removed by comparing a full list result with its filtered
 * version. applyToListResult walks the full result with a FilteredCheckFn. That function passes
 * nodes found in the filtered set through identity and sends the rest through a CollectingFunction
 * that records their ids. It then stamps the result with a MASK policy container holding the
 * filtered result's applied policy names and those ids. limitSelectorToIds prepares a selector
 * that can read every node, unpaged, optionally limited to given ids.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.general.AbstractListSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyEnforcementMode;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyListContainer;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * Policy masking based on the difference between a result and its policy-filtered counterpart: nodes missing from the
 * filtered result are reported as affected.
 */
public class MaskingByFilteringDiff implements TransformingReadOnlyTransaction.IMdNodesTransformation {

    private ListResult<IMdNode> applyToListResult(ListResult<IMdNode> nodes, ListResult<IMdNode> filteredNodes) {
        // Stateful: collects the id of each node it is applied to, so one instance serves a single
        // pass.
        CollectingFunction<IMdNode, Id> affectedIdsFn = new CollectingFunction<>(IMdNodeInfo::getId);

        // Nodes found in the filtered result pass unchanged; the others have their id recorded and
        // are also returned unchanged. Example: nodes A, B and C with filtered A and C give back
        // all three nodes and collected ids [B].
        Function<IMdNode, IMdNode> wrappedFunction = new FilteredCheckFn<>(filteredNodes)
                .andThen(Function.identity(), affectedIdsFn.andThen(Function.identity()));

        ListResult<IMdNode> result = nodes.map(wrappedFunction);

        // Applied names are taken from the filtered result's policy container, not from the nodes
        // themselves.
        Set<String> appliedPolicyNames = filteredNodes.getPolicies().getAppliedPolicyNames();
        // Read after nodes.map so that the collected ids reflect the mapping; the HashSet drops
        // any repeated id.
        result.setPolicies(new PolicyListContainer(PolicyEnforcementMode.MASK, appliedPolicyNames, new HashSet<>(affectedIdsFn.get())));
        return result;
    }

    private MaskedMdNode maskingFunction(Set<String> policyNames, IMdNode n) {
        return new TraitBasedMasking(n).mask(policyNames);
    }


    public static final class FilteredCheckFn<T> {

        private final Collection<T> itemsToFilter;

        public FilteredCheckFn(ListResult<T> result) {
            // Membership relies on the nodes' equals and hashCode, and the HashSet makes each
            // contains check constant time on average.
            this(new HashSet<>(result.values()));
        }

        public FilteredCheckFn(Collection<T> collect) {
            this.itemsToFilter = collect;
        }

        public <V> Function<T, V> andThen(Function<T, V> whenFiltered, Function<T, V> whenNotFiltered) {
            return t -> {
                // Chooses one of the two functions per item; both must return the same type V.
                if (itemsToFilter.contains(t)) {
                    return whenFiltered.apply(t);
                } else {
                    return whenNotFiltered.apply(t);
                }
            };
        }
    }

    public static final class CollectingFunction<T, C> implements Function<T, T> {

        private final List<C> collected = new LinkedList<>();
        private final Function<T, C> transformFn;

        public CollectingFunction(Function<T, C> transformFn) {
            this.transformFn = transformFn;
        }

        @Override
        public T apply(T t) {
            // Records the derived value on every call, duplicates included, and returns the input
            // untouched.
            collected.add(transformFn.apply(t));
            return t;
        }

        public List<C> get() {
            // Returns a read-only snapshot, so later applications do not change a list already
            // handed out.
            return Collections.unmodifiableList(new ArrayList<>(collected));
        }
    }

    @Override
    public IMdNode apply(IMdNode node) {
        return null;
    }

    @Override
    public ListResult<IMdNode> apply(ListResult<IMdNode> nodes) {
        return null;
    }

    @Override
    public IdToSingleResult<LevelId, IMdNode> apply(IdToSingleResult<LevelId, IMdNode> node) {
        return null;
    }

    @Override
    public IdToListResult<LevelId, IMdNode> apply(IdToListResult<LevelId, IMdNode> node) {
        return null;
    }

    private <S extends MetadataSelector<S> & AbstractListSelector<S>> S limitSelectorToIds(S selector, Collection<Id> ids) {
        S copySelector = selector.copy();
        // The copy can see every node whatever the caller's permissions, and it fetches all pages
        // at once.
        copySelector.permissionsMode(PermissionsMode.ALLOW_ALL);
        copySelector.paging(PagingRequest.ALL);
        // With null or empty ids no id condition is added, so the selector is not narrowed at all.
        if (ids != null && !ids.isEmpty()) {
            copySelector.andFilterForRequestedType(new Search.ScalarSystemPropertyCondition(SystemProperty.ID,
                    new Search.InCondition(ids)
            ));
        }
        return copySelector;
    }
}
