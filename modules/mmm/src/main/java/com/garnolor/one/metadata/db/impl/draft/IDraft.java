/*
 * Describes a node as loaded from the database, with an optional draft view and an optional
 * published view, each able to read simply stored properties. It also exposes permission checks
 * per operation and per property. A node may have a parent draft, and findExistingAncestor walks
 * that chain to the nearest node that has either view.
 */
package com.garnolor.one.metadata.db.impl.draft;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.scalar.JsonType;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Represents a Draft object from the database a metadata node.
 */
public interface IDraft extends IMdNodeInfo {

    IDraft getParentDraft();

    Id getParentId();

    boolean hasPermissionTo(OperationName operationName);

    boolean hasPermissionTo(IMmdProperty property, OperationName operationName);

    DeepPermissions getDeepPermissions();

    @Nullable
    DraftView getDraftView();

    @Nullable
    PublishedView getPublishedView();

    /**
     * Returns this node itself if it has a view; otherwise it climbs parents. For example, if C
     * has no views, its parent B has none and B's parent A has a published view, the result is A.
     * The method throws if the chain runs out before any node with a view is found.
     */
    default IDraft findExistingAncestor() {
        IDraft draft = this;
        while (draft != null && draft.getPublishedView() == null && draft.getDraftView() == null) {
            draft = draft.getParentDraft();
        }
        if (draft == null) {
            throw new IllegalStateException("Existing ancestor draft was not found for " + this);
        }
        return draft;
    }

    interface VersionView {
        @Nullable
        JsonType getSimplyStoredProperty(IMmdProperty property);
    }


    /**
     * Only a draft view carries a change type and the last change, while a published view carries
     * getFrom instead.
     */
    interface DraftView extends VersionView {
        @Nonnull
        ChangeType getChangeType();

        @Nonnull
        Change getLastChange();
    }

    interface PublishedView extends VersionView {

        @Nonnull
        Long getFrom();
    }
}
