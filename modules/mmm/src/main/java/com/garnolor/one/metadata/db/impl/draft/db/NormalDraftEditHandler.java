/*
 * Collects edits to normal drafts and writes them in a single pass when execute runs. Overridden
 * DraftEditHandler callbacks record scalar, reference and simply stored values per draft in
 * draftContents, queue permitted deletions in toDeleteDrafts, and remember DELETE drafts to
 * discard in deleteDraftsProcessed. A simply stored property that has child operations is edited
 * in memory through NormalMemoryDraftHandler, then serialized back to JSON as the draft's new
 * value. execute inserts future drafts, inserts or updates the remaining drafts, discards and
 * deletes drafts, publishes domain events, and calls draftRepository.finish last. State persists
 * across callbacks, so execute writes everything recorded before it.
 */
package com.garnolor.one.metadata.db.impl.draft.db;

import com.garnolor.one.metadata.db.impl.AliasHolder;
import com.garnolor.one.metadata.db.impl.draft.CollectingEventPublisher;
import com.garnolor.one.metadata.db.impl.draft.DraftFactory;
import com.garnolor.one.metadata.db.impl.draft.IDraft;
import com.garnolor.one.metadata.db.impl.draft.sso.JsonMemoryConvertor;
import com.garnolor.one.metadata.db.impl.draft.sso.NodesStorage;
import com.garnolor.one.metadata.db.impl.draft.sso.NormalMemoryDraftHandler;
import com.garnolor.one.metadata.domainevents.draft.EntityChangeDraftCreated;
import com.garnolor.one.metadata.domainevents.draft.EntityChangeDraftUpdated;
import com.garnolor.one.metadata.domainevents.draft.EntityDraftDiscarded;
import com.garnolor.one.metadata.domainevents.draft.EntityNewDraftCreated;
import com.garnolor.one.metadata.domainevents.draft.EntityNewDraftUpdated;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.ChildNodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.DeleteArbitraryReference;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.DeleteNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.IndirectOperation;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.IndirectProducesNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.ReplaceArbitraryReference;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.ReplaceNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations.UpdateNode;
import com.garnolor.one.metadata.mmd.impl.data.ReplaceSimplyStoredNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.scalar.JsonType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

public class NormalDraftEditHandler extends DraftEditHandler {

    /**
     * Wraps eventPublisher and is handed to every NormalMemoryDraftHandler created in
     * processSimplyStoredInMemory.
     */
    private final CollectingEventPublisher collectingEventPublisher;
    private final NormalDraftRepository draftRepository;
    private final JsonMemoryConvertor jsonMemoryConvertor;
    private final DomainEventPublisher eventPublisher;

    // Collects changes which are needed to apply to a normal draft in a single operation.
    private final Map<IDraft, DraftContent> draftContents = new HashMap<>();

    // Delete drafts to be discarded
    private final Set<IDraft> deleteDraftsProcessed = new HashSet<>();
    // Drafts to delete
    private final List<IDraft> toDeleteDrafts = new ArrayList<>();

    public NormalDraftEditHandler(AliasHolder aliasHolder, DraftFactory draftFactory, boolean ignorePermissions,
                                  NormalDraftRepository draftRepository, JsonMemoryConvertor jsonMemoryConvertor,
                                  DomainEventPublisher eventPublisher) {
        super(aliasHolder, draftFactory, ignorePermissions);
        this.draftRepository = draftRepository;
        this.jsonMemoryConvertor = jsonMemoryConvertor;
        this.eventPublisher = eventPublisher;
        collectingEventPublisher = new CollectingEventPublisher(eventPublisher);
    }

    @Override
    protected void registerForDelete(IDraft draftToRemove) {
        // ACCESS_ROW is always checked. A NEW draft also needs DISCARD, a CHANGE draft needs
        // DISCARD and CREATE_DELETE_DRAFT, a draft with no draft view needs CREATE_DELETE_DRAFT,
        // and a DELETE draft needs only ACCESS_ROW.
        List<OperationName> operationsToCheck = new ArrayList<>();
        operationsToCheck.add(InternalOperations.ACCESS_ROW);
        if (draftToRemove.getDraftView() != null && draftToRemove.getDraftView().getChangeType() != ChangeType.DELETE) {
            operationsToCheck.add(InternalOperations.DISCARD);
        }
        if (draftToRemove.getDraftView() == null || draftToRemove.getDraftView().getChangeType() == ChangeType.CHANGE) {
            operationsToCheck.add(InternalOperations.CREATE_DELETE_DRAFT);
        }
        // A draft is queued only when every listed operation passes.
        if (checkPermissions(draftToRemove, operationsToCheck.toArray(OperationName[]::new))) {
            toDeleteDrafts.add(draftToRemove);
        }
    }

    @Override
    protected void processIndirect(IDraft indirect) {
        // Only indirect drafts already in DELETE state with DISCARD permission are kept; execute
        // discards them unless they also received content.
        if (indirect.getDraftView() != null && indirect.getDraftView().getChangeType() == ChangeType.DELETE &&
                checkPermissions(indirect, InternalOperations.DISCARD)) {
            deleteDraftsProcessed.add(indirect);
        }
    }

    @Override
    protected void setScalarValue(IDraft draft, IMmdProperty property, Object value) {
        // Keyed by draft through HashMap, so a later value for the same property replaces an
        // earlier one.
        draftContents.computeIfAbsent(draft, DraftContent::new).getScalars().put(property, value);
    }

    @Override
    protected void setReferenceTarget(IDraft draft, IMmdProperty property, IdWithHcn target) {
        draftContents.computeIfAbsent(draft, DraftContent::new).getReferences().put(property, target);
    }

    @Override
    protected Optional<Map<IMmdProperty, Object>> getScalarsForFutureDraft(IDraft draft) {
        // Empty when no change has been recorded for the draft yet.
        return Optional.ofNullable(draftContents.get(draft)).map(DraftContent::getScalars);
    }

    @Override
    protected void setArbitraryReference(IDraft parent, IDraft value, MdNodeCoordinateWithHcn node) {
        // The reference is written into the value draft's scalars. The parent only gets a flag,
        // but its DraftContent entry makes execute insert or update the parent as well.
        Map<IMmdProperty, Object> scalars = draftContents.computeIfAbsent(value, DraftContent::new).getScalars();
        setArbitraryReference(value.getConcreteType(), node, scalars);
        draftContents.computeIfAbsent(parent, DraftContent::new).setArbitraryReferenceChanged(true);
    }

    @Override
    protected void setSimplyStored(IDraft draft, IMmdProperty property, ReplaceSimplyStoredNode replaceSimplyStoredNode) {
        // The value is built as NEW under the repository's current change.
        JsonType value = replaceSimplyStoredNode.getValue(draft.getId(), ChangeType.NEW, draftRepository.getChange());
        draftContents.computeIfAbsent(draft, DraftContent::new).getSsos().put(property, value);
    }

    @Override
    protected void processSimplyStoredInMemory(IDraft draft, IMmdProperty property, Collection<ChildNodeOperation> operations) {
        NodesStorage draftNs = createDraftStorage(draft, property);
        // May be null, in which case the in-memory handler gets no published tree.
        NodesStorage publishedNs = getPublishedStorage(draft, property, operations);

        NormalMemoryDraftHandler draftHandler = new NormalMemoryDraftHandler(aliasHolder, ignorePermissions,
                collectingEventPublisher, draftNs, publishedNs, draftRepository.getChange());
        draftHandler.processOperation(operations);
        // Only a successful edit replaces the property with the serialized draft tree; on failure
        // the errors are merged and this property records nothing.
        if (draftHandler.getEditResult().isSuccess()) {
            DraftContent draftContent = draftContents.computeIfAbsent(draft, DraftContent::new);
            draftContent.getSsos().put(property, jsonMemoryConvertor.toJson(draftNs));
        } else {
            editResult.merge(draftHandler.getEditResult());
        }
    }

    @Nullable
    private NodesStorage getPublishedStorage(IDraft draft, IMmdProperty property,
                                      Collection<? extends IndirectOperation> operations) {
        // Returns null when there is no published view, no published JSON for the property, or no
        // operation that needs published content.
        IDraft.PublishedView publishedView = draft.getPublishedView();
        if (publishedView != null) {
            JsonType json = publishedView.getSimplyStoredProperty(property);
            if (json != null &&
                // only NORMAL draft needs access to published SSO self and children
                shouldProvidePublishedContentToNormalDraft(operations)) {
                return jsonMemoryConvertor.fromJson(draft, ChangeType.UNCHANGED, null, draft.getDeepPermissions(), json);
            }
        }
        return null;
    }

    private boolean shouldProvidePublishedContentToNormalDraft(Collection<? extends IndirectOperation> operations) {
        // Recurses into UpdateNode child operations. An UpdateNode containing a DeleteNode gives
        // true, while a lone ReplaceNode gives false.
        return operations.stream().anyMatch(o ->
            o instanceof DeleteNode ||
            o instanceof ReplaceArbitraryReference ||
            o instanceof DeleteArbitraryReference ||
            (o instanceof UpdateNode && shouldProvidePublishedContentToNormalDraft(((UpdateNode) o).getChildOperations())));
    }

    private NodesStorage createDraftStorage(IDraft draft, IMmdProperty property) {
        // With neither view the tree starts empty as NEW. With only a published view it starts as
        // CHANGE from the published JSON under the current change. Otherwise it uses the draft's
        // own change type, last change and JSON.
        IDraft.DraftView draftView = draft.getDraftView();
        if (draftView == null) {
            IDraft.PublishedView publishedView = draft.getPublishedView();
            if (publishedView == null) {
                return jsonMemoryConvertor.fromJson(draft, ChangeType.NEW, draftRepository.getChange(), draft.getDeepPermissions(), null);
            }
            return jsonMemoryConvertor.fromJson(draft, ChangeType.CHANGE, draftRepository.getChange(), draft.getDeepPermissions(),
                    publishedView.getSimplyStoredProperty(property));
        } else {
            return jsonMemoryConvertor.fromJson(draft, draftView.getChangeType(), draftView.getLastChange(), draft.getDeepPermissions(),
                    draftView.getSimplyStoredProperty(property));
        }
    }


    @Override
    protected void singleEmbeddedConflict(IDraft parentNode, IMmdProperty property, IndirectProducesNode operation, IDraft existingChild) {
        // Replacing a child that was never published creates the new child and queues the old one
        // for deletion; any other case is recorded as a conflict.
        if (operation instanceof ReplaceNode && existingChild.getPublishedView() == null) {
            createChild(parentNode, property, operation);
            registerForDelete(existingChild);
        } else {
            editResult.singleEmbeddedConflict(existingChild, operation);
        }
    }

    @Override
    public void execute() {
        // Future drafts go first. remove takes their content out so the loop below does not write
        // them again; the content is null when nothing was recorded.
        futureDrafts.forEach((coordinate, futureDrafts) -> futureDrafts.forEach(draft -> {
            draftRepository.insertFutureDraft(draft, draftContents.remove(draft));
            notifyCreateNewDraft(draft);
        }));

        draftContents.forEach((draft, content) -> {
            // Without a draft view only the published node exists, so a change draft is inserted.
            if (draft.getDraftView() == null) {
                draftRepository.insertChangeDraft(draft, content);
                notifyCreateChangeDraft(draft);
            } else {
                draftRepository.updateDraft(draft, content);
                switch (draft.getDraftView().getChangeType()) {
                    case NEW:
                        notifyUpdateNewDraft(draft);
                        break;
                    case CHANGE:
                        notifyUpdateChangeDraft(draft);
                        break;
                    // A DELETE draft that received content is turned into a change draft. Removing
                    // it here stops the discard loop below from discarding it a second time.
                    case DELETE:
                        deleteDraftsProcessed.remove(draft);
                        notifyDiscardDraft(draft);
                        notifyCreateChangeDraft(draft);
                        break;
                    // Any other change type stored on a draft is treated as invalid state.
                    default:
                        throw new IllegalStateException("Unexpected value: " + draft.getDraftView().getChangeType());
                }
            }
        });

        // Remaining DELETE drafts had no content recorded, so they are only discarded.
        deleteDraftsProcessed.forEach(draft -> {
            draftRepository.discardDeleteDraft(draft);
            notifyDiscardDraft(draft);
        });
        // Deletions run after inserts, updates and discards.
        toDeleteDrafts.forEach(draftRepository::deleteDraft);

        // Called once, after every repository write.
        draftRepository.finish();
    }

    private void notifyCreateNewDraft(IDraft draft) {
        // Each notify method publishes only when canEmit allows it for the draft.
        if (eventPublisher.canEmit(draft)) {
            eventPublisher.publish(new EntityNewDraftCreated(draft));
        }
    }

    private void notifyCreateChangeDraft(IDraft draft) {
        if (eventPublisher.canEmit(draft)) {
            eventPublisher.publish(new EntityChangeDraftCreated(draft));
        }
    }

    private void notifyDiscardDraft(IDraft draft) {
        if (eventPublisher.canEmit(draft)) {
            // Reads the change type at publish time; for drafts reaching here from the DELETE
            // branch or the discard loop this is DELETE.
            eventPublisher.publish(new EntityDraftDiscarded(draft, draft.getDraftView().getChangeType()));
        }
    }

    private void notifyUpdateNewDraft(IDraft draft) {
        if (eventPublisher.canEmit(draft)) {
            eventPublisher.publish(new EntityNewDraftUpdated(draft));
        }
    }

    private void notifyUpdateChangeDraft(IDraft draft) {
        if (eventPublisher.canEmit(draft)) {
            eventPublisher.publish(new EntityChangeDraftUpdated(draft));
        }
    }

    /**
     * Holds one draft's pending changes, filled in by the callbacks and passed to the repository
     * in execute; arbitraryReferenceChanged marks a parent whose child received an arbitrary
     * reference.
     */
    @Getter
    @RequiredArgsConstructor
    static class DraftContent {
        private final IDraft draft;
        private final Map<IMmdProperty, Object> scalars = new HashMap<>();
        private final Map<IMmdProperty, IdWithHcn> references = new HashMap<>();
        private final Map<IMmdProperty, JsonType> ssos = new HashMap<>();
        @Setter
        private boolean arbitraryReferenceChanged;
    }
}
