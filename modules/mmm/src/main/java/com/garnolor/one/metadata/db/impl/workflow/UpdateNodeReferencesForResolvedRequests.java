/*
 * Pins the references of resolved node sets when they are published. handle collects the publish
 * events of mdNodeSet entities into a per-transaction set. beforeCommit reloads each one in a
 * derived transaction without permissions or policies. For resolved sets, it rewrites every
 * reference lacking an HCN so it points to the HCN of the publish event. afterRollback empties the
 * collected set, so events of a rolled-back transaction are dropped.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.domainevents.publish.EntityPublishedEvent;
import com.garnolor.one.metadata.eventsystem.StatefulTransactionalDomainEventHandler;
import com.garnolor.one.metadata.intfc.LongHistoryChangeNumber;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.DeriveTransactionMode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditToPublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionStateContext;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.ArbitraryReferenceShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSet;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

/**
 * Updates the references for a resolved request: node references pointing to the latest version get pinned to the HCN of the published node set.
 */
@RequiredArgsConstructor
public class UpdateNodeReferencesForResolvedRequests extends StatefulTransactionalDomainEventHandler<EntityPublishedEvent, Set<EntityPublishedEvent>> {
    private final IMdModel mdModel;

    @Override
    @Nonnull
    public Set<EntityPublishedEvent> initState(IMdTransaction transaction) {
        // A fresh empty set per transaction, filled by handle and read by beforeCommit.
        return new HashSet<>();
    }

    @Override
    public void handle(EntityPublishedEvent event, TransactionStateContext<Set<EntityPublishedEvent>> context) {
        // Only events whose concrete type is named mdNodeSet are kept; other published entities
        // are ignored.
        if (event.getConcreteType().getName().equals("mdNodeSet")) {
            context.getState().add(event);
        }
    }

    public void beforeCommit(TransactionStateContext<Set<EntityPublishedEvent>> context) {
        // Edits run in a transaction derived from the root one with permissions and policies off,
        // so the rewrite does not depend on what the publishing user may edit.
        IMdTransaction tx = context.getRootTransaction().derive(DeriveTransactionMode.NO_PERMISSIONS_NOR_POLICIES);
        EditToPublishSession edit = tx.editToPublish();
        context.getState().forEach(event -> {
            MdNodeSet nodeSet = tx.getNodeSet(event.getId());
            // A null status also counts as unresolved and is skipped.
            if (nodeSet.getNode().getStatus() == null || !nodeSet.getNode().getStatus().isResolved()) {
                // only resolved node sets get their references pinned
                return;
            }

            MdNodeSetShape.Properties properties = tx.getProperties(MdNodeSetShape.Properties.class, event.getNodeInstance().getNode());
            // For example, a set published at HCN 120 that references node X without an HCN gets
            // one replace operation from X-without-HCN to X at 120. References already carrying an
            // HCN produce no operation.
            List<EditOperations.ReplaceArbitraryReference> childOps = nodeSet.getNode().getNodes().stream()
                    // referencing latest
                    .filter(nodeRef -> nodeRef.getReferencedHcn() == null)
                    .map(nodeRef -> properties.propertyNodes().replaceArbitraryReference()
                                    .oldCoordinate(toCoordinate(nodeRef, nodeRef.getReferencedHcn()))
                                    .newCoordinate(toCoordinate(nodeRef, event.getHcn()))
                                    .build())
                    .collect(Collectors.toList());
            // One edit per node set carries all of its replace operations; the edits of every set
            // are performed together after the loop.
            edit.edit(MdNodeCoordinate.of(event.getNodeInstance(), event.getId()), childOps);
        });
        edit.perform();
    }

    private MdNodeCoordinateWithHcn toCoordinate(ArbitraryReferenceShape nodeRef, Long referencedHcn) {
        // The node instance is resolved from the referenced node path, so the old and new
        // coordinates differ only in their HCN.
        IMmdNodeInstance nodeInstance = mdModel.getMmdModel().getRequiredNodeInstance(nodeRef.getReferencedNodePath());
        return MdNodeCoordinateWithHcn.of(nodeInstance, nodeRef.getReferencedId(), LongHistoryChangeNumber.of(referencedHcn));
    }

    public void afterRollback(TransactionStateContext<Set<EntityPublishedEvent>> context, @Nullable Throwable t) {
        context.getState().clear();
    }
}
