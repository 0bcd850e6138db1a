/*
 * Wraps one core metadata transaction for an import run. It reads existing nodes in
 * draft-or-published form with regular properties only, hands row matching to
 * NaiveImportSynchronize, and routes every write through an edit-session strategy chosen once from
 * the import mode. In SKIP_DRAFTS mode edits go into a single edit-to-publish session. Otherwise
 * they are buffered in ordinary edit sessions that are performed on each flush and then published
 * node by node at the end.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodesByTypeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.AliasContainer;
import com.garnolor.one.metadata.md.intfc.transaction.DiscardSession;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditSession;
import com.garnolor.one.metadata.md.intfc.transaction.EditToPublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.MdCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.PublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportConfig;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportMode;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportNodeChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportReference;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import lombok.NoArgsConstructor;

public class NaiveImportTransaction {
    private final ImportConfig config;
    private final MdCoreTransaction transaction;
    private final NaiveEditSession naiveEditSession;
    /**
     * One cache serves every findNodeByReference call for the whole transaction, while synchronize
     * gets fresh caches from the same factory.
     */
    private final NaiveImportReferenceCacheFactory.NaiveImportReferenceCache naiveImportReferenceCache;
    private final NaiveImportSynchronize naiveImportSynchronize;
    private final NaiveImportModel naiveImportModel;
    private final NaiveImportAliases naiveImportAliases;


    public NaiveImportTransaction(ImportConfig config,
                                  MdCoreTransaction transaction,
                                  ImportMode mode,
                                  NaiveImportModel naiveImportModel,
                                  NaiveImportSearch naiveImportSearch,
                                  NaiveImportAliases naiveImportAliases) {
        this.config = config;
        // transaction must be assigned before the edit session is built, because
        // SkipDraftNaiveEditSession's constructor reads it through the enclosing instance.
        this.transaction = transaction;
        this.naiveEditSession = (mode == ImportMode.SKIP_DRAFTS)
                ? new SkipDraftNaiveEditSession()
                : new DefaultNaiveEditSession();
        this.naiveImportModel = naiveImportModel;
        this.naiveImportAliases = naiveImportAliases;
        // The factory is handed this before the constructor has finished; naiveImportSynchronize
        // is assigned only after it.
        NaiveImportReferenceCacheFactory naiveImportReferenceCacheFactory = new NaiveImportReferenceCacheFactory(naiveImportModel, naiveImportSearch, this);
        this.naiveImportReferenceCache = naiveImportReferenceCacheFactory.newCache();
        this.naiveImportSynchronize = new NaiveImportSynchronize(naiveImportReferenceCacheFactory);
    }

    NaiveImportSynchronize.SynchronizationOperations synchronize(ImportNodeChangeType changeType,
                                                                 IMmdNode mmdNode,
                                                                 Collection<ImportMdDataNode> dataToImport,
                                                                 Collection<IMdNode> currentData) {
        return naiveImportSynchronize.synchronize(changeType, mmdNode, dataToImport, currentData);
    }

    /**
     * Requests one page of at most two nodes of the root's type that pass the filter. This is
     * enough to tell no match, one match and several matches apart without loading them all.
     */
    List<IMdNode> getAtMostTwoNodes(IMmdNodeInstance root, Filter filter) {
        NodesByTypeSelector<?> referenceSelector = transaction.getNodesByTypeSelector(TypeRequest.forNodeInstance(root))
                .filter(filter)
                .paging(new PagingRequest(0, 2));
        return getNodes(referenceSelector);
    }

    /**
     * Reads here see drafts as well as published versions and load only regular properties;
     * withoutCounts asks for the node list without totals.
     */
    List<IMdNode> getNodes(NodesSelector<?> selector) {
        MetadataSelector<?> s = selector
                .version(VersionType.DRAFT_OR_PUBLISHED)
                .nodeRequirements(Selector.NodeRequirements.builder()
                        .propertiesRequirements(
                                new Selector.NodePropertiesRequirements(Selector.NodePropertiesRequirementsEnum.REGULAR_ONLY, null)
                        )
                        .build());
        return transaction.getNodes(s, ListResultSelector.withoutCounts()).values();
    }

    /**
     * Loads the node that the given property of mdNode points to, using the selector that the
     * property supplies. It follows the same draft-or-published and regular-properties rules as
     * getNodes.
     */
    IMdNode getPropertyValue(IMdNode mdNode, IMmdProperty property) {
        NodeByParentAndPropertySelector<?> s = mdNode.getProperty(property)
                .getNodeSelector()
                .version(VersionType.DRAFT_OR_PUBLISHED);
        s = s.nodeRequirements(Selector.NodeRequirements.builder()
                .propertiesRequirements(
                        new Selector.NodePropertiesRequirements(Selector.NodePropertiesRequirementsEnum.REGULAR_ONLY, null)
                )
                .build());
        return transaction.getNode(s);
    }

    /**
     * Flushing right after the callback applies each batch of edits before the caller continues;
     * in SKIP_DRAFTS mode it also merges the aliases the session returns.
     */
    void edit(Consumer<NaiveEditSession> editSession) {
        editSession.accept(naiveEditSession);
        naiveEditSession.flush();
    }

    PublishResult publish(List<NaiveImportGroup> groups) {
        return naiveEditSession.publish(groups);
    }

    DiscardSession discard() {
        return transaction.discard();
    }

    /**
     * Edits are queued by edit, applied by flush, and the run is finished by publish.
     */
    interface NaiveEditSession {
        void edit(MdNodeCoordinate nodeCoordinate, Collection<? extends EditOperations.EditOperation> operations);

        default void edit(MdNodeCoordinate nodeCoordinate, EditOperations.EditOperation... operations) {
            edit(nodeCoordinate, List.of(operations));
        }

        PublishResult publish(List<NaiveImportGroup> groups);

        void flush();
    }

    /**
     * Writes toward publication directly: one edit-to-publish session is opened when this object
     * is built and kept for the whole import.
     */
    class SkipDraftNaiveEditSession implements NaiveEditSession {
        private final EditToPublishSession session;

        SkipDraftNaiveEditSession() {
            this.session = transaction.editToPublish();
        }

        @Override
        public void edit(MdNodeCoordinate nodeCoordinate, Collection<? extends EditOperations.EditOperation> operations) {
            session.edit(nodeCoordinate, operations);
        }

        @Override
        public PublishResult publish(List<NaiveImportGroup> groups) {
            // The groups are not consulted because the session already holds every edit, and
            // perform finishes them.
            return session.perform();
        }

        @Override
        public void flush() {
            // Each flush yields the aliases produced so far, which are merged into the shared
            // alias store.
            AliasContainer aliasContainer = session.flush();
            naiveImportAliases.merge(aliasContainer);
        }
    }

    @NoArgsConstructor
    class DefaultNaiveEditSession implements NaiveEditSession {
        EditSession editSession;

        @Override
        public void edit(MdNodeCoordinate nodeCoordinate, Collection<? extends EditOperations.EditOperation> operations) {
            if (editSession == null) {
                editSession = transaction.edit();
            }
            editSession.edit(nodeCoordinate, operations);
        }

        @Override
        public PublishResult publish(List<NaiveImportGroup> groups) {
            // Pending edits are performed first so the edited nodes exist before they are
            // published.
            flush();
            PublishSession publisher = transaction.publish();
            groups.stream()
                    .flatMap(g -> g.getDataToImport().stream())
                    .forEach(in -> publisher.publish(naiveImportModel.mmdOf(in), naiveImportAliases.resolveId(in.getDataNode().getAlias())));
            return publisher.perform();
        }

        @Override
        public void flush() {
            if (editSession != null) {
                editSession.perform();
                // Clearing the field keeps a performed session from being reused by the next edit.
                editSession = null;
            }
        }
    }

    /**
     * Uses the transaction-wide cache rather than a per-lookup one.
     */
    public IMdNode findNodeByReference(ImportReference value) {
        return naiveImportReferenceCache.findNodeByReference(value);
    }
}
