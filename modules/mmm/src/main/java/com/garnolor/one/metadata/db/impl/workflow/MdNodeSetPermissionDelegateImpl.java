/*
 * Wraps a node set so that each mutating call is first checked against the current user's
 * permissions, while getNode and compare pass straight through. Each mutating method hands its
 * action and operation name to one shared check. That check runs the action only when the resolver
 * allows the operation, and otherwise throws without touching the wrapped set.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.NotAllowedCollector;
import com.garnolor.one.metadata.md.intfc.transaction.PermissionNotAllowedException;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSet;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetCompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.NodeSelectionFilter;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.utils.Utils;

import java.util.Set;
import java.util.function.Supplier;

public class MdNodeSetPermissionDelegateImpl implements MdNodeSet {
    private final MdNodeSet nodeSet;
    private final Supplier<MdNodeSetPermissionResolver> resolver;

    public MdNodeSetPermissionDelegateImpl(
      MdNodeSet nodeSet,
      InternalUser currentUser
    ) {
        this.nodeSet = nodeSet;
        // The resolver is built inside a supplier handed to Utils.memoize rather than here, so the
        // owner, the assignee roles and the stored workflow state are read from the node only
        // through that supplier. A stored workflow state that is not null counts as a resolved
        // workflow.
        this.resolver = Utils.memoize(() -> new MdNodeSetPermissionResolver(currentUser, nodeSet.getNode().getOwner(), () -> nodeSet.getNode().getAssigneeRoles(), nodeSet.getNode().getWorkflowState(VersionType.STORED) != null));
    }

    @Override
    public MdNodeSetShape getNode() {
        return nodeSet.getNode();
    }

    @Override
    public MdNodeSetCompareSessionInfo compare() {
        return nodeSet.compare();
    }

    @Override
    public void addNodes(String comment, Set<NodeSelectionFilter> filter) {
        delegateWithPermission(() -> nodeSet.addNodes(comment, filter), InternalOperations.NODE_SET_ADD_NODES);
    }

    @Override
    public void removeNodes(String comment, Set<NodeSelectionFilter> filter) {
        delegateWithPermission(() -> nodeSet.removeNodes(comment, filter), InternalOperations.NODE_SET_REMOVE_NODES);
    }

    @Override
    public void removeNodesAndCancelIfEmpty(String comment, Set<MdNodeCoordinate> filters) {
        // This is checked under NODE_SET_REMOVE_NODES rather than NODE_SET_CANCEL.
        delegateWithPermission(() -> nodeSet.removeNodesAndCancelIfEmpty(comment, filters), InternalOperations.NODE_SET_REMOVE_NODES);
    }

    @Override
    public void progressWorkflow(String comment) {
        delegateWithPermission(() -> nodeSet.progressWorkflow(comment), InternalOperations.NODE_SET_PROGRESS_WORKFLOW);
    }

    @Override
    public void rollbackWorkflow(String comment) {
        delegateWithPermission(() -> nodeSet.rollbackWorkflow(comment), InternalOperations.NODE_SET_ROLLBACK_WORKFLOW);
    }

    @Override
    public void cancel(String comment) {
        delegateWithPermission(() -> nodeSet.cancel(comment), InternalOperations.NODE_SET_CANCEL);
    }

    @Override
    public void addComment(Id aliasId, String comment) {
        delegateWithPermission(() -> nodeSet.addComment(aliasId, comment), InternalOperations.NODE_SET_ADD_COMMENT);
    }

    private void delegateWithPermission(Runnable run, OperationName operationName) {
        // Adapts a void action to the Supplier form by returning null, so both overloads share one
        // check.
        delegateWithPermission(() -> { run.run(); return null;}, operationName);
    }

    private <T> T delegateWithPermission(Supplier<T> run, OperationName operationName) {
        boolean hasPermission = resolver.get().hasPermissionTo(operationName);
        if (hasPermission) {
            return run.get();
        } else {
            // On denial the collector records the node's info with the refused operation, and the
            // thrown exception carries it; the action never runs.
            NotAllowedCollector notAllowed = new NotAllowedCollector();
            notAllowed.add(nodeSet.getNode().getNodeInfo(), operationName);
            throw new PermissionNotAllowedException(notAllowed);
        }
    }
}
