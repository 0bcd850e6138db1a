/*
 * Runs a validation session for edits and writes its violations to the transaction's database
 * tables. validateAndStore builds a fresh store on each call, lets the session validate into it,
 * and only then runs the duplicate check, so duplicates written in this run are removed before it
 * returns.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.md.intfc.validations.EditValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;

import org.jooq.DSLContext;

public class DbEditValidationsSession implements EditValidationsSession {

    private final DSLContext dsl;

    private final MmdDbTablesContainer dbTables;

    private final ValidationSession validationSession;

    DbEditValidationsSession(
            ValidationTransactionImpl validationTransaction,
            ValidationSession validationSession) {
        this.dsl = validationTransaction.getDsl();
        this.dbTables = validationTransaction.getTablesContainer();
        this.validationSession = validationSession;
    }

    @Override
    public void validateAndStore() {
        DbConstraintViolationStore store = new DbConstraintViolationStore(dsl, dbTables);
        validationSession.validate(store);
        store.checkProblems();
    }

    @Override
    public ChangeCollector getCollector() {
        // The session itself collects the changes that validateAndStore later validates.
        return validationSession;
    }
}
