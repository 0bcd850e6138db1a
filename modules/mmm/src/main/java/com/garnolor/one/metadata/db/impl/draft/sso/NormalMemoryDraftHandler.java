/*
 * Applies edit operations to the draft storage and tracks each node's ChangeType (NEW, CHANGE,
 * UNCHANGED or DELETE). Adding creates NEW nodes. Updating turns UNCHANGED nodes into CHANGE nodes
 * and cancels DELETE marks. Deleting drops draft-only state and, for nodes with a published
 * version, stores a DELETE copy of that version. Every node it creates, updates or marks deleted
 * is stamped with the one Change given to the constructor. A domain event is published for each
 * transition only when eventPublisher.canEmit accepts the node.
 */
package com.garnolor.one.metadata.db.impl.draft.sso;

import com.garnolor.one.metadata.db.impl.AliasHolder;
import com.garnolor.one.metadata.domainevents.draft.EntityChangeDraftCreated;
import com.garnolor.one.metadata.domainevents.draft.EntityChangeDraftUpdated;
import com.garnolor.one.metadata.domainevents.draft.EntityDeleteDraftCreated;
import com.garnolor.one.metadata.domainevents.draft.EntityDraftDiscarded;
import com.garnolor.one.metadata.domainevents.draft.EntityNewDraftCreated;
import com.garnolor.one.metadata.domainevents.draft.EntityNewDraftUpdated;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;

import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class NormalMemoryDraftHandler extends MemoryDraftHandler {

    private final DomainEventPublisher eventPublisher;
    @Nonnull
    private final NodesStorage draftStorage;
    /**
     * Read only by deleteRecursively, and only for CHANGE or UNCHANGED nodes. For those nodes a
     * null value makes the delete throw.
     */
    @Nullable
    private final NodesStorage publishStorage;
    @Nonnull
    private final Change change;

    public NormalMemoryDraftHandler(AliasHolder aliasHolder,
                                    boolean ignorePermissions,
                                    DomainEventPublisher eventPublisher,
                                    @Nonnull NodesStorage draftStorage,
                                    @Nullable NodesStorage publishStorage,
                                    @Nonnull Change change) {
        super(aliasHolder, ignorePermissions);
        this.eventPublisher = eventPublisher;
        this.draftStorage = draftStorage;
        this.publishStorage = publishStorage;
        this.change = change;
    }

    /**
     * Gives the base handler draftStorage as the storage it reads and writes.
     */
    @Override
    protected NodesStorage getPrimaryNodesStorage() {
        return draftStorage;
    }

    @Override
    protected void nodeUpdated(MemoryNode node) {
        node.setLastChange(change);
    }

    /**
     * Stops silently when the parent lacks CREATE_NEW_DRAFT permission on the property. The new
     * node is marked NEW, stamped and upserted inside the produceNode callback, and the creation
     * event is published only if a node was actually produced.
     */
    @Override
    protected void addNode(EditOperations.IndirectProducesNode addNode, MemoryNode parentNode) {
        IMmdProperty property = addNode.getProperty();
        if (!checkPermissions(parentNode, property, InternalOperations.CREATE_NEW_DRAFT)) {
            return;
        }

        // A non-array property holds one embedded child. For example, if the parent already has a
        // child for that embedded instance, a conflict is reported and nothing is added.
        if (!isArray(property)) {
            IMmdNodeInstance nodeInstance = parentNode.traverseEmbeddedProperty(property);
            Optional<MemoryNode> existing = draftStorage.getSingleNodeByParentId(parentNode.getId(), nodeInstance);

            if (existing.isPresent()) {
                editResult.singleEmbeddedConflict(existing.get(), addNode);
                return;
            }
        }

        produceNode(addNode, parentNode, node -> {
            node.setChangeType(ChangeType.NEW);
            node.setLastChange(change);
            draftStorage.upsert(node);
        }).ifPresent(node -> {
            if (eventPublisher.canEmit(node)) {
                eventPublisher.publish(new EntityNewDraftCreated(node));
            }
        });
    }

    /**
     * Only a NEW node can be replaced. The existing node is deleted before the add, because
     * addNode would otherwise find it as the single embedded child and report a conflict. A node
     * with any other change type is reported as a conflict and left unchanged.
     */
    @Override
    protected void replaceSingleExistingNode(EditOperations.AddNode addNode, MemoryNode parentNode, MemoryNode existing) {
        if (ChangeType.NEW == existing.getChangeType()) {
            if (!checkPermissions(existing, InternalOperations.ACCESS_ROW, InternalOperations.CREATE_DELETE_DRAFT)) {
                return;
            }

            deleteRecursively(existing);

            addNode(addNode, parentNode);
        } else {
            editResult.singleEmbeddedConflict(existing, addNode);
        }
    }

    @Override
    protected void finishDelete(MemoryNode node) {
        deleteRecursively(node);
    }

    /**
     * Removes NEW and CHANGE nodes from the draft; for CHANGE and UNCHANGED nodes adds a copy
     * of the published node marked as DELETE to the draft. Then continues with the children.
     */
    private void deleteRecursively(MemoryNode node) {
        // The node object keeps its change type after removal, and the next check reads that type.
        if (ChangeType.NEW == node.getChangeType() || ChangeType.CHANGE == node.getChangeType()) {
            draftStorage.delete(node);
            if (eventPublisher.canEmit(node)) {
                eventPublisher.publish(new EntityDraftDiscarded(node, node.getChangeType()));
            }
        }

        // Results by change type: NEW is only removed; CHANGE has its draft edits removed and a
        // DELETE copy of its published version stored; UNCHANGED only gains the DELETE copy;
        // DELETE is left unchanged. In every case the recursion into children still runs.
        if (ChangeType.CHANGE == node.getChangeType() || node.getChangeType() == ChangeType.UNCHANGED) {
            if (publishStorage == null) {
                throw new IllegalStateException("The published storage is null but it is necessary for deleting a changed node.");
            }

            // The copy keeps the published node's id and parent, so upsert puts it back in the
            // same slots in both indexes.
            MemoryNode copyNode = draftStorage.copyNode(publishStorage.getNodeById(node.getId()));
            copyNode.setChangeType(ChangeType.DELETE);
            copyNode.setLastChange(change);
            draftStorage.upsert(copyNode);
            if (eventPublisher.canEmit(node)) {
                eventPublisher.publish(new EntityDeleteDraftCreated(node));
            }
        }

        // Children are looked up by the same id, so the DELETE copy keeps the children. The
        // collected list lets the recursion upsert and delete nodes while iterating.
        draftStorage.getAllNodesByParentId(node.getId()).forEach(this::deleteRecursively);
    }

    /**
     * Finds the target child in the draft and reports a not-found result if it is missing. It then
     * checks ACCESS_ROW permission and applies the child updates. Only when updateChildren reports
     * a change is the node stamped and its change type or event adjusted.
     */
    @Override
    protected void updateNode(EditOperations.UpdateNode updateNode, MemoryNode parentNode) {
        Optional<MemoryNode> nodeOpt = findChildNode(updateNode.getProperty(), updateNode.getOldId(), parentNode, draftStorage);

        if (nodeOpt.isEmpty()) {
            editResult.nodeToUpdateWasNotFound(parentNode, updateNode);
            return;
        }

        MemoryNode node = nodeOpt.get();
        if (!checkPermissions(node, InternalOperations.ACCESS_ROW)) {
            return;
        }

        // Updating a node marked for deletion cancels the delete, so the node is UNCHANGED again
        // and becomes a CHANGE draft below when its children change.
        if (ChangeType.DELETE == node.getChangeType()) {
            if (eventPublisher.canEmit(node)) {
                eventPublisher.publish(new EntityDraftDiscarded(node, ChangeType.DELETE));
            }

            // the delete draft is discarded
            node.setChangeType(ChangeType.UNCHANGED);
        }

        boolean changedThisNode = updateChildren(updateNode, node);

        // If a DELETE mark was cancelled but no child changed, the node stays UNCHANGED and its
        // last change is not restamped.
        if (changedThisNode) {
            node.setLastChange(change);

            if (node.getChangeType() == ChangeType.UNCHANGED) {
                node.setChangeType(ChangeType.CHANGE);
                if (eventPublisher.canEmit(node)) {
                    eventPublisher.publish(new EntityChangeDraftCreated(node));
                }
            } else {
                // An existing CHANGE draft gets an update event, and any other type, such as NEW,
                // gets the new-draft update event.
                if (eventPublisher.canEmit(node)) {
                    if (ChangeType.CHANGE == node.getChangeType()) {
                        eventPublisher.publish(new EntityChangeDraftUpdated(node));
                    } else {
                        eventPublisher.publish(new EntityNewDraftUpdated(node));
                    }
                }
            }
        }
    }

    /**
     * Looks for an arbitrary-reference node with the same coordinate under the parent in the
     * draft. If one exists, the add is turned into an update of that node, so adding the same
     * reference twice does not create a duplicate. Otherwise it goes through the normal add path.
     */
    @Override
    protected void addArbitraryReference(EditOperations.AddArbitraryReference addArbitraryReference, MemoryNode parentNode) {
        MdNodeCoordinateWithHcn nodeCoordinate = addArbitraryReference.getNodeCoordinate();
        IMmdNode arNode = getArbitraryReferenceNode(addArbitraryReference);
        Optional<MemoryNode> existing = findExistingArbitraryReference(
                arNode,
                addArbitraryReference.getProperty(),
                nodeCoordinate,
                parentNode,
                draftStorage
        );

        if (existing.isPresent()) {
            EditOperations.UpdateNode updateNode = getUpdateNodeForExistingArbitraryReference(
                    arNode, addArbitraryReference, existing.get()
            );
            updateNode(updateNode, parentNode);
        } else {
            EditOperations.AddNode addNode = getAddNodeForNewArbitraryReference(arNode, addArbitraryReference);
            addNode(addNode, parentNode);
        }
    }
}
