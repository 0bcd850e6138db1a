/*
 * Models a property stored as either one embedded node or a plain list of nodes. A default method
 * pages and orders that list in memory and gathers the access policies of the returned page.
 */
package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyEnforcementMode;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyListContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface MdPropertySimplyStored {
    IMmdProperty getMmd();

    IMdNode getSingle();

    List<IMdNode> getArray();

    /**
     * Returns paged and sorted result from the array. If no ordering is given then the order of the array is kept
     *
     * @param paging paging request of the caller
     * @param order ordering request of the caller.
     * @return paged and ordered result
     */
    default ListResult<IMdNode> getArray(PagingRequest paging, OrderingRequest order) {
        // Non-null comparators are chained in request order with thenComparing; if none remain,
        // the reduce is empty and the array's own order is kept.
        List<IMdNode> sorted = order.getOrderings().stream().map(Ordering::getComparator).
                filter(Objects::nonNull).
                reduce(Comparator::thenComparing)
                .map(c -> {
                    // Sorts a copy, so the list from getArray() keeps its order.
                    List<IMdNode> nodesCopy = new ArrayList<>(getArray());
                    nodesCopy.sort(c);
                    return nodesCopy;
                })
                .orElseGet(this::getArray);

        // Example: 10 nodes with skip 4 and limit 3 give the 5th to 7th nodes; a null limit
        // returns everything after the skip.
        Stream<IMdNode> sortedStream = sorted.stream().skip(paging.getSkip());
        if(paging.getLimit() != null) {
            sortedStream = sortedStream.limit(paging.getLimit().intValue());
        }
        var resultNodes = sortedStream.collect(Collectors.toList());

        PolicyEnforcementMode enforcementMode = null;
        Set<String> policies = new HashSet<>();
        Set<Id> affectedIds = new HashSet<>();

        for (IMdNode node : resultNodes) {
            var nodePolicies = node.getPolicies();

            // Only nodes in the returned page count; nodes with no container or with IGNORE mode
            // are left out, and the last counted node's mode wins.
            if (nodePolicies != null && nodePolicies.getMode() != PolicyEnforcementMode.IGNORE) {
                enforcementMode = nodePolicies.getMode();
                policies.addAll(nodePolicies.getAppliedPolicyNames());
                affectedIds.add(node.getId());
            }
        }

        // The total is the size before paging, so 10 in the example even though 3 nodes are
        // returned.
        ListResultImpl<IMdNode> result = new ListResultImpl<>((long) sorted.size(), resultNodes, paging.getSkip());
        if (enforcementMode != null) {
            result.setPolicies(new PolicyListContainer(enforcementMode, policies, affectedIds));
        }
        return result;
    }
}
