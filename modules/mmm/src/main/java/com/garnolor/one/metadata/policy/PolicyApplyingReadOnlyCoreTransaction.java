package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SubNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelMdNode;

import lombok.AllArgsConstructor;
import lombok.experimental.Delegate;

/**
 * Decorator of {@link MdReadOnlyCoreTransaction} that enforces security policies for metadata reads.
 * It relies on the delegate transaction to fetch the metadata, and uses the {@link PolicyEnforcement} to decide
 * when to mask some properties on those nodes fetched by the delegate transaction.
 * All other calls are passed to the delegate transaction unchanged.
 */
@AllArgsConstructor
public class PolicyApplyingReadOnlyCoreTransaction implements MdReadOnlyCoreTransaction {

    @Delegate
    private final MdReadOnlyCoreTransaction delegate;
    private final PolicyEnforcement policyEnforcement;


    @Override
    public LevelMdNode getNode(NodeSelector selector) {
        // The selector decides whether policies apply, so each call may get either a masking
        // transaction or the plain delegate; the result is not cached across calls.
        return policyEnforcement.apply(selector, delegate).getNode(selector);
    }

    @Override
    public LevelMdNode getRequiredNode(NodeSelector<?> selector) {
        return policyEnforcement.apply(selector, delegate).getRequiredNode(selector);
    }

    @Override
    public LevelListResult<IMdNode> getNodes(MetadataSelector selector, ListResultSelector resultSelector) {
        // List reads go through the same per-selector decision, so masking is applied to whole
        // result sets only when the selector or settings require it.
        return policyEnforcement.apply(selector, delegate).getNodes(selector, resultSelector);
    }

    @Override
    public LevelIdToSingleResult<LevelId, IMdNode> getSubNodes(SingleNodesSelector selector) {
        return policyEnforcement.apply(selector, delegate).getSubNodes(selector);
    }

    @Override
    public LevelIdToListResult<LevelId, IMdNode> getSubNodes(SubNodesSelector selector, ListResultSelector resultSelector) {
        // Both getSubNodes overloads must be overridden here; otherwise the Lombok delegate would
        // forward them and skip masking.
        return policyEnforcement.apply(selector, delegate).getSubNodes(selector, resultSelector);
    }

    //Methods which do not have information on which metadata to apply the policy (e.g. because they just get raw
    // ids) are passed to the delegate without applying policies.

}
