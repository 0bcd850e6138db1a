/*
 * Wraps another MdEditCoreTransaction so it can be queried but not changed. Comparison, alias
 * creation, and alias and id resolution go straight to the wrapped transaction, and its results
 * come back unchanged. Every edit, copy, import, publish, discard and revert entry point instead
 * throws TransactionIsInReadOnlyModeException, built from upgradingInProgress(), before the
 * wrapped transaction is touched, so none of those calls reaches it. The wrapper keeps no state of
 * its own beyond the delegate.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.TransactionIsInReadOnlyModeException;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.DiscardSession;
import com.garnolor.one.metadata.md.intfc.transaction.DraftResolutionMode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.EditSession;
import com.garnolor.one.metadata.md.intfc.transaction.EditToPublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.MdEditCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.PublishResult;
import com.garnolor.one.metadata.md.intfc.transaction.PublishSession;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportConfig;
import com.garnolor.one.metadata.md.intfc.transaction.importing.ImportSession;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class MdEditCoreDisabledWriteTransactionImpl implements MdEditCoreTransaction {
    /**
     * The transaction that every allowed call goes to; it is set once through the Lombok-generated
     * constructor and never replaced.
     */
    private final MdEditCoreTransaction mdEditCoreTransaction;

    /**
     * Starting a comparison is allowed, and the session id comes from the wrapped transaction.
     */
    @Override
    public CompareSessionInfo.CompareSessionId compare(ComparedSetDefinition comparedSetDefinition) {
        return mdEditCoreTransaction.compare(comparedSetDefinition);
    }

    /**
     * Alias creation is delegated rather than blocked, so callers can still get new alias ids
     * while every write below is refused.
     */
    @Override
    public Id newAlias() {
        return mdEditCoreTransaction.newAlias();
    }

    /**
     * Opening an edit session fails at once, so no session object exists that could later queue
     * operations; callers must handle the exception rather than expect a null.
     */
    @Override
    public EditSession edit() {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    /**
     * The combined edit-and-publish session is refused the same way, so nothing can be flushed or
     * published through it.
     */
    @Override
    public EditToPublishSession editToPublish() {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    /**
     * Both copy overloads refuse whatever version requirement or tree parent is given, and no id
     * is returned.
     */
    @Override
    public Id copy(IMmdNode mmd, Id instanceId, VersionRequirement versionRequirement) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public Id copy(IMmdNode mmd, Id instanceId, MdNodeCoordinate treeParent, IMmdProperty treeParentProperty, VersionRequirement versionRequirement) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    /**
     * All four direct edit overloads, by coordinate or by node and as a collection or varargs,
     * throw even when the set of operations is empty.
     */
    @Override
    public void edit(MdNodeCoordinate nodeCoordinate, Collection<? extends EditOperations.EditOperation> editOperations) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public void edit(MdNodeCoordinate nodeCoordinate, EditOperations.EditOperation... editOperations) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public void edit(IMdNode node, Collection<? extends EditOperations.EditOperation> editOperations) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public void edit(IMdNode node, EditOperations.EditOperation... editOperations) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    /**
     * Import sessions are refused with or without an ImportConfig.
     */
    @Override
    public ImportSession createImportSession() {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public ImportSession createImportSession(ImportConfig importConfig) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    /**
     * Every publish form, whether session-based or for explicit drafts, throws; an empty drafts
     * list is not treated as a no-op here.
     */
    @Override
    public PublishSession publish(DraftResolutionMode newDraftResolution) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public PublishSession publish() {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public PublishResult publish(IMmdNodeInstance nodeType, Collection<Id> drafts) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public PublishResult publish(IMmdNodeInstance nodeType, Id... drafts) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    /**
     * Discard forms are refused the same way, so no draft is discarded through this wrapper.
     */
    @Override
    public DiscardSession discard(DraftResolutionMode newDraftResolution) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public DiscardSession discard() {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public void discard(IMmdNodeInstance nodeType, Collection<Id> drafts) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    @Override
    public void discard(IMmdNodeInstance nodeType, Id... drafts) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    /**
     * Reverting to an older version is a write, so it is refused.
     */
    @Override
    public Id revert(IMmdNode mmd, IdWithHcn oldVersionHcn) {
        throw TransactionIsInReadOnlyModeException.upgradingInProgress().build();
    }

    /**
     * Lookups are delegated, and a null from the wrapped transaction is passed back as is.
     */
    @Override
    public Id resolveAliasOrNull(Id aliasId) {
        return mdEditCoreTransaction.resolveAliasOrNull(aliasId);
    }

    @Override
    public Id resolveId(Id id) {
        return mdEditCoreTransaction.resolveId(id);
    }

    /**
     * Returns the collection the wrapped transaction returns; no copy is made here.
     */
    @Override
    public Collection<Id> getAliases() {
        return mdEditCoreTransaction.getAliases();
    }
}
