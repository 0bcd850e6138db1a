/*
 * Gathers edits to drafts in memory during an edit pass and writes them through
 * SkipDraftRepository when execute runs. The setter overrides accumulate scalars, references and
 * simply stored values per draft in a DraftContent. Drafts touched indirectly that have a draft
 * view but no published view are remembered as paired drafts, and deletes are queued after a
 * permission check. execute flushes in a fixed order: future drafts, then collected contents, then
 * remaining paired drafts, then deletes followed by finish. It publishes create or change events
 * along the way. In-memory edits of simply stored properties go through a SkipMemoryDraftHandler,
 * whose failures are merged into editResult.
 */
package com.garnolor.one.metadata.db.impl.draft.db;

import com.garnolor.one.metadata.db.impl.AliasHolder;
import com.garnolor.one.metadata.db.impl.draft.CollectingEventPublisher;
import com.garnolor.one.metadata.db.impl.draft.DraftFactory;
import com.garnolor.one.metadata.db.impl.draft.IDraft;
import com.garnolor.one.metadata.db.impl.draft.sso.JsonMemoryConvertor;
import com.garnolor.one.metadata.db.impl.draft.sso.NodesStorage;
import com.garnolor.one.metadata.db.impl.draft.sso.SkipMemoryDraftHandler;
import com.garnolor.one.metadata.domainevents.publish.EntityChangePublished;
import com.garnolor.one.metadata.domainevents.publish.EntityCreatePublished;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinateWithHcn;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.mmd.impl.data.ReplaceSimplyStoredNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.InternalOperations;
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

public class SkipDraftEditHandler extends DraftEditHandler {

    /**
     * Pending content per draft, created on first touch and emptied by execute.
     */
    private final Map<IDraft, DraftContent> draftContents = new HashMap<>();
    /**
     * Drafts that have only a draft view. execute writes each one once, with content if
     * draftContents holds an entry for it, otherwise bare.
     */
    private final Set<IDraft> pairedDrafts = new HashSet<>();
    /**
     * Drafts that passed the delete permission check, handed to the repository in insertion order
     * during execute.
     */
    private final List<IDraft> toDeleteDrafts = new ArrayList<>();

    private final CollectingEventPublisher collectingEventPublisher;
    private final SkipDraftRepository draftRepository;
    private final JsonMemoryConvertor jsonMemoryConvertor;
    private final DomainEventPublisher eventPublisher;

    public SkipDraftEditHandler(AliasHolder aliasHolder, DraftFactory draftFactory, boolean ignorePermissions,
                                SkipDraftRepository draftRepository, JsonMemoryConvertor jsonMemoryConvertor,
                                DomainEventPublisher eventPublisher) {
        super(aliasHolder, draftFactory, ignorePermissions);
        this.draftRepository = draftRepository;
        this.jsonMemoryConvertor = jsonMemoryConvertor;
        this.eventPublisher = eventPublisher;
        // Wraps the same publisher; it is the one handed to each in-memory handler.
        collectingEventPublisher = new CollectingEventPublisher(eventPublisher);
    }

    @Override
    protected void registerForDelete(IDraft draft) {
        // A draft is queued only when both ACCESS_ROW and CREATE_DELETE_DRAFT are allowed;
        // otherwise this method does nothing with it.
        if (checkPermissions(draft, InternalOperations.ACCESS_ROW, InternalOperations.CREATE_DELETE_DRAFT)) {
            toDeleteDrafts.add(draft);
        }
    }

    @Override
    protected void processIndirect(IDraft draft) {
        registerPairedDraft(draft);
    }

    private void registerPairedDraft(IDraft draft) {
        // Only a draft with a draft view and no published view counts as paired.
        if (draft.getDraftView() != null && draft.getPublishedView() == null) {
            pairedDrafts.add(draft);
        }
    }

    @Override
    protected void setScalarValue(IDraft draft, IMmdProperty property, Object value) {
        // A later value for the same property replaces the earlier one in the map.
        draftContents.computeIfAbsent(draft, DraftContent::new)
            .getScalars().put(property, value);
    }

    @Override
    protected void setReferenceTarget(IDraft draft, IMmdProperty property, IdWithHcn target) {
        draftContents.computeIfAbsent(draft, DraftContent::new)
            .getReferences().put(property, target);
    }

    @Override
    protected Optional<Map<IMmdProperty, Object>> getScalarsForFutureDraft(IDraft draft) {
        // Empty when nothing was recorded for the draft.
        return Optional.ofNullable(draftContents.get(draft))
            .map(DraftContent::getScalars);
    }

    @Override
    protected void setArbitraryReference(IDraft parent, IDraft child, MdNodeCoordinateWithHcn nodeCoordinate) {
        // Marks the child as paired and stores the reference among its scalars. Flagging the
        // parent also creates a content entry for it, so execute writes the parent even without
        // other changes.
        registerPairedDraft(child);
        Map<IMmdProperty, Object> scalars = draftContents.computeIfAbsent(child, DraftContent::new).getScalars();
        setArbitraryReference(child.getConcreteType(), nodeCoordinate, scalars);
        draftContents.computeIfAbsent(parent, DraftContent::new).setArbitraryReferenceChanged(true);
    }

    @Override
    protected void setSimplyStored(IDraft draft, IMmdProperty property, ReplaceSimplyStoredNode replaceSimplyStoredNode) {
        DraftContent draftContent = draftContents.computeIfAbsent(draft, DraftContent::new);
        // The value is produced as for an UNCHANGED node with no last change.
        JsonType value = replaceSimplyStoredNode.getValue(draft.getId(), ChangeType.UNCHANGED, null);

        // The published-side map always gets the value; the draft-side map only when a draft view
        // exists.
        draftContent.getSsos().put(property, value);
        if (draft.getDraftView() != null) {
            draftContent.getDraftSsos().put(property, value);
        }
    }

    @Override
    protected void processSimplyStoredInMemory(IDraft draft, IMmdProperty property,
                                               Collection<EditOperations.ChildNodeOperation> operations) {
        // Draft storage is null when the draft has no draft view.
        NodesStorage draftStorage = createDraftStorage(draft, property);
        NodesStorage publishedStorage = createPublishedStorage(draft, property);

        SkipMemoryDraftHandler handler = new SkipMemoryDraftHandler(aliasHolder, ignorePermissions, collectingEventPublisher,
            draftStorage, publishedStorage, draftRepository.getHcn());
        handler.processOperation(operations);

        // On success both storages are serialized back to JSON. On failure nothing is stored for
        // the property and the handler's errors join editResult.
        if (handler.getEditResult().isSuccess()) {
            DraftContent draftContent = draftContents.computeIfAbsent(draft, DraftContent::new);
            draftContent.getSsos().put(property, jsonMemoryConvertor.toJson(publishedStorage));
            if (draft.getDraftView() != null) {
                draftContent.getDraftSsos().put(property, jsonMemoryConvertor.toJson(draftStorage));
            }
        } else {
            editResult.merge(handler.getEditResult());
        }
    }

    private NodesStorage createPublishedStorage(IDraft draft, IMmdProperty property) {
        IDraft.PublishedView publishedView = draft.getPublishedView();
        return jsonMemoryConvertor.fromJson(draft, ChangeType.UNCHANGED, null, draft.getDeepPermissions(),
            publishedView == null ? null : publishedView.getSimplyStoredProperty(property));
    }

    @Nullable
    private NodesStorage createDraftStorage(IDraft draft, IMmdProperty property) {
        IDraft.DraftView draftView = draft.getDraftView();
        if (draftView != null) {
            JsonType content = draftView.getSimplyStoredProperty(property);

            return jsonMemoryConvertor.fromJson(draft, draftView.getChangeType(), draftView.getLastChange(),
                draft.getDeepPermissions(), content);
        }
        return null;
    }

    @Override
    protected void singleEmbeddedConflict(IDraft parent, IMmdProperty property,
                                          EditOperations.IndirectProducesNode operation, IDraft existingChild) {
        // A ReplaceNode creates a new child and queues the existing one for deletion. Any other
        // operation reuses an unpublished existing child by pairing the alias with its id and
        // applying the child operations. A published existing child is reported as a conflict.
        if (operation instanceof EditOperations.ReplaceNode) {
            createChild(parent, property, operation);
            registerForDelete(existingChild);
        } else {
            if (existingChild.getPublishedView() == null) {
                aliasHolder.pair(operation.getAlias(), existingChild.getId());
                processIndirect(existingChild, operation.getChildOperations());
            } else {
                editResult.singleEmbeddedConflict(existingChild, operation);
            }
        }
    }

    @Override
    public void execute() {
        // Future drafts go first. Removing their content here keeps the next loop from writing
        // them a second time.
        futureDrafts.forEach((node, drafts) -> drafts.forEach(d -> {
            draftRepository.insertFutureDraft(d, draftContents.remove(d));
            notifyCreate(d);
        }));
        futureDrafts.clear();

        draftContents.forEach((draft, draftContent) -> {
            IDraft.PublishedView publishedView = draft.getPublishedView();
            if (publishedView != null) {
                // When the published view comes from this repository's hcn, the draft row is
                // updated; otherwise a next draft is inserted.
                if (publishedView.getFrom().equals(draftRepository.getHcn())) {
                    draftRepository.updateDraft(draft, draftContent);
                } else {
                    draftRepository.insertNextDraft(draft, draftContent);
                }
                notifyChange(draft);
            } else {
                // Removing the draft here keeps the bare paired-draft loop below from inserting it
                // again.
                pairedDrafts.remove(draft);
                draftRepository.insertPairedDraft(draft, draftContent);
                notifyCreate(draft);
            }
        });
        draftContents.clear();
        // Remaining paired drafts had no content, so they are inserted with null content.
        pairedDrafts.forEach(d -> {
            draftRepository.insertPairedDraft(d, null);
            notifyCreate(d);
        });
        pairedDrafts.clear();

        toDeleteDrafts.forEach(draftRepository::deleteDraft);
        toDeleteDrafts.clear();

        // Runs after every deleteDraft call so that all registered deletes are included.
        draftRepository.finish();
    }

    private void notifyCreate(IDraft draft) {
        // Events are published only for drafts the publisher accepts.
        if (eventPublisher.canEmit(draft)) {
            eventPublisher.publish(new EntityCreatePublished(draft, draftRepository.getHcn()));
        }
    }

    private void notifyChange(IDraft draft) {
        if (eventPublisher.canEmit(draft)) {
            eventPublisher.publish(new EntityChangePublished(draft, draftRepository.getHcn()));
        }
    }

    @Getter
    @RequiredArgsConstructor
    static class DraftContent {

        private final IDraft draft;

        private final Map<IMmdProperty, Object> scalars = new HashMap<>();
        private final Map<IMmdProperty, IdWithHcn> references = new HashMap<>();
        private final Map<IMmdProperty, JsonType> ssos = new HashMap<>();
        /**
         * Simply stored values for the draft view, filled only when the draft has one.
         */
        private final Map<IMmdProperty, JsonType> draftSsos = new HashMap<>();

        @Setter
        private boolean arbitraryReferenceChanged;

    }

}
