/*
 * Database side for operations that need no table changes: process ignores its parameters and
 * returns an empty migration list.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;

import java.util.Collections;
import java.util.List;

public class NoOpDbProcessor<T extends ChangeOperation> extends DbProcessor<T> {

    /**
     * The constructor is package-private, so only code in this package, such as ChangeDefinition,
     * can create it.
     */
    NoOpDbProcessor(T operation) {
        super(operation);
    }

    @Override
    public List<TableMigration> process(final DbProcessorParameters parameters) {
        return Collections.emptyList();
    }
}
