package com.garnolor.one.metadata.md.intfc.transaction;

/**
 * Observe or modify the global state.
 */
public interface HistoryAccessor {

    /**
     * If drafts are enabled, this method only returns last hcn that is committed,
     * draft transaction or not.
     * In case drafts are disabled, this always returns last hcn - i.e. unfinished
     * transaction or not
     * <p>
     * This method is also used to detect whether this is draft transaction, as if it is,
     * last hcn with draft of transaction with non-null hcn should be reported here.
     * <p>
     * For draft transactions we need to support uncommitted state, so it will return
     * current state including all updates so far made.
     *
     * @param includeDrafts includes drafts
     * @return last modification hcn in context of the transaction
     */
    Long getLastHcn(boolean includeDrafts);

    /**
     * Defaults to including drafts.
     */
    default Long getLastHcn() {
        return getLastHcn(true);
    }
}
