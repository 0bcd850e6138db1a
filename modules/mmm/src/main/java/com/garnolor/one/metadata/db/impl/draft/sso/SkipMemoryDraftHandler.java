/*
 * Applies edit operations straight to the published node storage rather than holding them as
 * drafts, and keeps an optional draft storage in step with it. Added, updated and deleted nodes
 * are written to publishStorage with change type UNCHANGED. When draftStorage is present, each
 * touched node is copied there too, and a DELETE mark already on the draft copy or its draft
 * parent is kept. Each published change emits a create, change or delete event stamped with hcn
 * whenever the publisher accepts the node. A single embedded property that already has a published
 * child is reported as a conflict, and an existing draft child is reused by its id.
 */
package com.garnolor.one.metadata.db.impl.draft.sso;

import com.garnolor.one.metadata.db.impl.AliasHolder;
import com.garnolor.one.metadata.domainevents.publish.EntityChangePublished;
import com.garnolor.one.metadata.domainevents.publish.EntityCreatePublished;
import com.garnolor.one.metadata.domainevents.publish.EntityDeletePublished;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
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

public class SkipMemoryDraftHandler extends MemoryDraftHandler {

  private final DomainEventPublisher eventPublisher;

  /**
   * When null, every draft step below is skipped and only published data changes.
   */
  @Nullable private final NodesStorage draftStorage;

  @Nonnull private final NodesStorage publishStorage;

  /**
   * Attached to every create, change and delete event this handler publishes.
   */
  @Nonnull private final Long hcn;

  public SkipMemoryDraftHandler(AliasHolder aliasHolder,
      boolean ignorePermissions,
      DomainEventPublisher eventPublisher,
      @Nullable NodesStorage draftStorage,
      @Nonnull NodesStorage publishStorage,
      @Nonnull Long hcn) {
    super(aliasHolder, ignorePermissions);
    this.eventPublisher = eventPublisher;
    this.draftStorage = draftStorage;
    this.publishStorage = publishStorage;
    this.hcn = hcn;
  }

  /**
   * Makes the base handler's lookups run against the published nodes.
   */
  @Override
  protected NodesStorage getPrimaryNodesStorage() {
    return publishStorage;
  }

  @Override
  protected void nodeUpdated(MemoryNode node) {
    //nothing to do
  }

  @Override
  protected void addNode(EditOperations.IndirectProducesNode addNode, MemoryNode parentNode) {
    IMmdProperty property = addNode.getProperty();
    if (!checkPermissions(parentNode, property, InternalOperations.CREATE_NEW_DRAFT)) {
      return;
    }

    // A non-array property holds one child at most, so a published child is a conflict and a draft
    // child is reused with its own id.
    if (!isArray(property)) {
      IMmdNodeInstance nodeInstance = parentNode.traverseEmbeddedProperty(property);
      Optional<MemoryNode> published = publishStorage.getSingleNodeByParentId(parentNode.getId(), nodeInstance);
      if (published.isPresent()) {
        editResult.singleEmbeddedConflict(published.get(), addNode);
        return;
      } else if (draftStorage != null) {
        Optional<MemoryNode> draftOpt = draftStorage.getSingleNodeByParentId(parentNode.getId(), nodeInstance);
        if (draftOpt.isPresent()) {
          addNodeUsingDraft(addNode, parentNode, draftOpt.get());
          return;
        }
      }
    }

    // The callback stores a draft placeholder copied from the new node. It is marked DELETE with
    // the parent's last change when the parent's draft is DELETE, otherwise UNCHANGED, and the
    // step below reads it back.
    produceNode(addNode, parentNode, node -> {
      if (draftStorage != null) {
        MemoryNode draftPlaceholder = draftStorage.copyNode(node);
        // Requires the parent to exist in draftStorage, since its change type is read without a
        // null check.
        MemoryNode parentOfDraft = draftStorage.getNodeById(parentNode.getId());
        if (ChangeType.DELETE == parentOfDraft.getChangeType()) {
          draftPlaceholder.setChangeType(ChangeType.DELETE);
          draftPlaceholder.setLastChange(parentOfDraft.getLastChange());
        } else {
          draftPlaceholder.setChangeType(ChangeType.UNCHANGED);
        }
        draftStorage.upsert(draftPlaceholder);
      }
    })
        .ifPresent(node -> {
          // The published copy is always UNCHANGED; the draft gets a fresh copy of the node but
          // takes the placeholder's change type and last change, so a pending draft delete
          // survives.
          node.setChangeType(ChangeType.UNCHANGED);
          publishStorage.upsert(node);
          if (draftStorage != null) {
            MemoryNode draftPlaceholder = draftStorage.getNodeById(node.getId());
            MemoryNode draft = draftStorage.copyNode(node);
            draft.setChangeType(draftPlaceholder.getChangeType());
            draft.setLastChange(draftPlaceholder.getLastChange());
            draftStorage.upsert(draft);
          }
          if (eventPublisher.canEmit(node)) {
            eventPublisher.publish(new EntityCreatePublished(node, hcn));
          }
        });
  }

  /**
   * Produces the node under the draft's id so the published and draft entries share identity. The
   * draft object is only marked CHANGE in place here and is not upserted into draftStorage again.
   */
  private void addNodeUsingDraft(EditOperations.IndirectProducesNode producesNode,
      MemoryNode parentNode,
      MemoryNode draft) {
    produceNode(producesNode, parentNode, node -> {
      draft.setChangeType(ChangeType.CHANGE);
      node.setChangeType(ChangeType.UNCHANGED);
      publishStorage.upsert(node);
    }, draft.getId())
        .ifPresent(node -> {
          if (eventPublisher.canEmit(node)) {
            eventPublisher.publish(new EntityCreatePublished(node, hcn));
          }
        });
  }

  /**
   * Needs both ACCESS_ROW and CREATE_DELETE_DRAFT on the existing node. Only the published subtree
   * is removed, so addNode then finds no published child and can reuse that slot's draft.
   */
  @Override
  protected void replaceSingleExistingNode(EditOperations.AddNode addNode, MemoryNode parentNode, MemoryNode existing) {
    if (!checkPermissions(existing, InternalOperations.ACCESS_ROW, InternalOperations.CREATE_DELETE_DRAFT)) {
      return;
    }
    deleteRecursively(existing);
    addNode(addNode, parentNode);
  }

  /**
   * Published nodes are removed with events, then the draft subtree under the same ids is removed
   * without events.
   */
  @Override
  protected void finishDelete(MemoryNode node) {
    deleteRecursively(node);
    deleteDraftsRecursively(node);
  }

  /**
   * Depth first: children are deleted and reported before their parent, so delete events arrive
   * leaf first.
   */
  private void deleteRecursively(MemoryNode node) {
    publishStorage.getAllNodesByParentId(node.getId()).forEach(this::deleteRecursively);
    publishStorage.delete(node);
    if (eventPublisher.canEmit(node)) {
      eventPublisher.publish(new EntityDeletePublished(node, hcn));
    }
  }

  private void deleteDraftsRecursively(MemoryNode node) {
    if (draftStorage != null) {
      draftStorage.getAllNodesByParentId(node.getId()).forEach(this::deleteDraftsRecursively);
      draftStorage.delete(node);
    }
  }

  /**
   * The node is looked up by its old id among published children; a miss is recorded in
   * editResult. The draft is synced and an event sent only when updateChildren reports a change.
   */
  @Override
  protected void updateNode(EditOperations.UpdateNode updateNode, MemoryNode parentNode) {
    Optional<MemoryNode> nodeOpt = findChildNode(updateNode.getProperty(), updateNode.getOldId(), parentNode, publishStorage);
    if (nodeOpt.isEmpty()) {
      editResult.nodeToUpdateWasNotFound(parentNode, updateNode);
      return;
    }

    MemoryNode node = nodeOpt.get();

    if (!checkPermissions(node, InternalOperations.ACCESS_ROW)) {
      return;
    }

    boolean changedThisNode = updateChildren(updateNode, node);
    if (!changedThisNode) {
      return;
    }

    if (draftStorage != null) {
      // The draft copy must exist, because its change type is read without a null check.
      MemoryNode draft = draftStorage.getNodeById(node.getId());
      // Drafts in other states, such as CHANGE, are left alone so pending draft edits are kept;
      // UNCHANGED drafts are refreshed and DELETE drafts keep their mark and last change.
      if (draft.getChangeType() == ChangeType.UNCHANGED || draft.getChangeType() == ChangeType.DELETE) {
        MemoryNode copyNode = draftStorage.copyNode(node);
        if (draft.getChangeType() == ChangeType.DELETE) {
          copyNode.setChangeType(ChangeType.DELETE);
          copyNode.setLastChange(draft.getLastChange());
        } else {
          copyNode.setChangeType(ChangeType.UNCHANGED);
        }
        draftStorage.upsert(copyNode);
      }
    }
    if (eventPublisher.canEmit(node)) {
      eventPublisher.publish(new EntityChangePublished(node, hcn));
    }
  }

  /**
   * Order of choice: a matching published reference is updated; otherwise a matching draft
   * reference is reused by id; otherwise a new node is added.
   */
  @Override
  protected void addArbitraryReference(EditOperations.AddArbitraryReference addArbitraryReference, MemoryNode parentNode) {
    MdNodeCoordinateWithHcn nodeCoordinate = addArbitraryReference.getNodeCoordinate();

    IMmdNode arNode = getArbitraryReferenceNode(addArbitraryReference);

    Optional<MemoryNode> existing = findExistingArbitraryReference(arNode, addArbitraryReference.getProperty(),
        nodeCoordinate, parentNode, publishStorage);
    if (existing.isPresent()) {
      EditOperations.UpdateNode updateNode = getUpdateNodeForExistingArbitraryReference(arNode, addArbitraryReference,
          existing.get());
      updateNode(updateNode, parentNode);
    } else {
      EditOperations.AddNode addNode = getAddNodeForNewArbitraryReference(arNode, addArbitraryReference);
      if (draftStorage != null) {
        Optional<MemoryNode> draftOpt = findExistingArbitraryReference(arNode, addArbitraryReference.getProperty(),
            nodeCoordinate, parentNode, draftStorage);
        if (draftOpt.isPresent()) {
          addNodeUsingDraft(addNode, parentNode, draftOpt.get());
          return;
        }
      }
      addNode(addNode, parentNode);
    }
  }

}
