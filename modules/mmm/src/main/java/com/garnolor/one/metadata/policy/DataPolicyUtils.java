/*
 * Finds which of the given nodes have a data policy. It re-reads them by id in a read-only
 * transaction with policies requested at the given version. It then returns the node ids that the
 * result's policy container reports as affected.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyListContainer;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

@UtilityClass
public class DataPolicyUtils {

    public static Set<Id> getNodeIdsWithDataPolicy(List<? extends IMdNodeInfo> nodes, VersionRequirement version, MdReadOnlyTransaction tx) {
        // Null or empty input returns an empty set without touching the transaction.
        if (nodes == null || nodes.isEmpty()) {
            return Collections.emptySet();
        }
        // The type request is taken from the first node only, so every node in the list is assumed
        // to share that concrete type.
        TypeRequest typeRequest = TypeRequest.forNode(nodes.get(0).getConcreteType());
        List<Id> ids = nodes.stream().map(IMdNodeInfo::getId).collect(Collectors.toList());

        NodesByTypeSelector<?> selector = tx.getNodesByIdsSelector(typeRequest, ids);
        selector.withPolicies().version(version);

        ListResult<IMdNode> listResult = tx.getNodes(selector, ListResultSelector.withoutCounts());
        PolicyListContainer policies = listResult.getPolicies();

        // A result without a policy container yields an empty set rather than null.
        return policies == null ? Collections.emptySet() : policies.getAffectedNodeIds();
    }
}
