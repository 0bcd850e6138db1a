package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.md.intfc.debug.DebugUtils;

/**
 * Transaction handle.
 */
public interface IMdTransaction extends MdTransactionManager, HistoryAccessor,
        MdCoreShapingTransaction, MdSharingTransaction, MdNodeSetTransaction, DebugUtils {

    /**
     * @return transaction settings for the transaction
     */
    TransactionInfo getTransactionInfo();

    /**
     * Derivative transaction shares caches and context.
     * It can support temporary elevation of rights or with altered update policy.
     *
     * @param mode derivative behaviour
     * @return alternative derived from this one
     */
    IMdTransaction derive(DeriveTransactionMode mode);

    /**
     * Per-transaction store for caller data.
     */
    TransactionUserDataStore getUserDataStore();

    @Deprecated
    DbConnection getDbConnection();
}
