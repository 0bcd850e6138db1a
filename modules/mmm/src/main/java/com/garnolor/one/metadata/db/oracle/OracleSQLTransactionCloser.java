/*
 * Oracle transaction closer that logs two warnings on each call; it closes no transactions and
 * does not read the table names.
 */
package com.garnolor.one.metadata.db.oracle;

import com.garnolor.one.metadata.db.TransactionCloser;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class OracleSQLTransactionCloser implements TransactionCloser {
    public void closeOtherTransactions(String... tables) {
        log.warn("Closing open transactions on Oracle during migration is not implemented yet.");
        log.warn("There is possibility that user actions will create deadlock and migration will not be successful.");
    }
}
