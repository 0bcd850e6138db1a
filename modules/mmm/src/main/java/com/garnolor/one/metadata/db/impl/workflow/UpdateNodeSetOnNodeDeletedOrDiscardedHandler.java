/*
 * Removes deleted or discarded entities from node sets that are not yet resolved. handle records
 * the coordinates of entities whose deletion was published or whose newly created draft was
 * discarded, skipping entities under the node sets path. When the transaction completes with
 * recorded coordinates, a separate system-user transaction loads every node set with an unresolved
 * status. It then calls removeNodesAndCancelIfEmpty on each with those coordinates. A rollback
 * clears the record instead.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.domainevents.draft.EntityDraftDiscarded;
import com.garnolor.one.metadata.domainevents.publish.EntityDeletePublished;
import com.garnolor.one.metadata.eventsystem.EntityDomainEvent;
import com.garnolor.one.metadata.eventsystem.StatefulTransactionalDomainEventHandler;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateContext;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.Search;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UpdateNodeSetOnNodeDeletedOrDiscardedHandler extends StatefulTransactionalDomainEventHandler<EntityDomainEvent, Set<MdNodeCoordinate>> {
    private final IMdModel mdModel;

    @Override
    public @Nonnull Set<MdNodeCoordinate> initState(IMdTransaction t) {
        return new HashSet<>();
    }

    @Override
    public void handle(EntityDomainEvent event, TransactionStateContext<Set<MdNodeCoordinate>> context) {
        // Entities under the node sets path are ignored, so changes to node sets themselves never
        // trigger removals from node sets.
        if (event.getNodeInstance().getNodePath().isDescendantOf(MdNodeSetShape.NODE_SETS_NODE_PATH)) {
            return;
        }

        if (event instanceof EntityDraftDiscarded) {
            // A discarded draft counts only when its change type is NEW; discarding a draft of any
            // other change type records nothing.
            boolean isNewDraft = ChangeType.NEW == ((EntityDraftDiscarded) event).getDraftChangeType();
            if (!isNewDraft) {
                return;
            }
            context.getState().add(MdNodeCoordinate.of(event.getNodeInstance(), event.getId()));
        }
        // This check is independent of the branch above; an event matching neither type adds
        // nothing.
        if (event instanceof EntityDeletePublished) {
            context.getState().add(MdNodeCoordinate.of(event.getNodeInstance(), event.getId()));
        }

    }

    public void afterRollback(TransactionStateContext<Set<MdNodeCoordinate>> context, @Nullable Throwable t) {
        context.getState().clear();
    }

    public void afterCompletion(TransactionStateContext<Set<MdNodeCoordinate>> context) {
        // Skips opening the extra transaction when nothing was recorded.
        if (context.getState().isEmpty()) {
            return;
        }

        removeFromNodeSets(context.getState());
    }

    private void removeFromNodeSets(Set<MdNodeCoordinate> removedNodes) {
        IMmdModel mmdModel = mdModel.getMmdModel();
        IMmdNode nodeSetNode = mmdModel.getRequiredNode("mdNodeSet");

        // Runs in its own transaction as the system user, apart from the transaction whose events
        // were collected.
        mdModel.runInTransaction(t -> {
            getUnresolvedNodeSets(nodeSetNode, t).stream()
                    .forEach(nodeSet -> t.getNodeSet(nodeSet).removeNodesAndCancelIfEmpty(null, removedNodes));
        }, TransactionDescriptor.asSystemUser());
    }

    private ListResult<MdNodeSetShape> getUnresolvedNodeSets(IMmdNode nodeSetNode, IMdTransaction t) {
        // The unresolved statuses are read from the enum on every call, so any constant whose
        // isResolved returns false is part of the IN filter.
        List<String> unresolvedStatuses = Arrays.stream(MdNodeSetShape.Status.values())
                .filter(status -> !status.isResolved())
                .map(Enum::name)
                .collect(Collectors.toList());
        NodesByTypeSelector<?> selector = t.getNodesByTypeSelector(TypeRequest.forNode(nodeSetNode))
                .version(VersionType.DRAFT_OR_PUBLISHED)
                .filterForRequestedType(new Search.ScalarPropertyCondition(nodeSetNode.getRequiredProperty("status"), new Search.InCondition(unresolvedStatuses)));
        return t.getNodes(selector, ListResultSelector.withoutCounts(), MdNodeSetShape.class);
    }

}
