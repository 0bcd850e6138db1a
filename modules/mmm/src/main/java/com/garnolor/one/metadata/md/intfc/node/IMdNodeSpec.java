package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;

public interface IMdNodeSpec extends IMdNodeInfo {

    /**
     * Id of the parent node (if available)
     *
     * @return id of the parent node (if available)
     */
    Id getParentId();

    /**
     * Id of the node paired with the effective from of the node
     *
     * @return id of the node paired with the effective from of the node
     */
    default IdWithHcn getIdWithHcn() {
        // The effective from part is null for drafts, because getFrom is null until the node is
        // published.
        return IdWithHcn.of(getId(), getEffectiveFrom());
    }

    default HistoryChange.HistoryChangeNumber getEffectiveFrom() {
        // Null while the node is a draft.
        return getFrom() != null ? getFrom().getHistoryChangeNumber() : null;
    }

    default HistoryChange.HistoryChangeNumber getEffectiveTo() {
        // Null while the node is not deleted.
        return getTo() != null ? getTo().getHistoryChangeNumber() : null;
    }

    /**
     * Returns history change from which the node is valid or <b>null</b> if the node hasn't been published yet
     *
     * @return history change from which the node is valid or <b>null</b> if the node hasn't been published yet
     */
    HistoryChange getFrom();

    /**
     * Returns history change in which the node was created.
     *
     * @return history change in which the node was created
     */
    HistoryChange getCreated();

    /**
     * Returns history change when node was deleted or <b>null</b> if the node hasn't been deleted yet
     *
     * @return history change when node was deleted or <b>null</b> if the node hasn't been deleted yet
     */
    HistoryChange getTo();

    ChangeType getChangeType();

    /**
     * Returns the last change of the whole node
     *
     * @return the last change
     */
    Change getLastChange();

    /**
     * @return true if the node hasn't been published into History yet
     */
    default boolean isDraft() {
        // isDraft and isPublished both read getFrom, so exactly one of them is true.
        return getFrom() == null;
    }

    /**
     * @return true if the node has been published into the History already
     */
    default boolean isPublished() {
        return getFrom() != null;
    }

    /**
     * @return true if the node was deleted
     */
    default boolean isHistoric() {
        return getTo() != null;
    }

}
