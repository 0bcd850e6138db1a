package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.mmd.impl.migration.operations.CompoundMigrationOperation;
import com.garnolor.one.metadata.mmd.impl.migration.operations.MigrationOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import lombok.Value;

/**
 * A migration of the stored data from one model version to the model published at hcn: both models, their
 * tables, and the operations (added nodes, changed nodes) between them.
 */
@Value
public class Migration implements MigrationOperation {
    Long hcn;
    IMmdModel fromModel;
    MmdDbTablesContainer fromTablesContainer;
    IMmdModel toModel;
    MmdDbTablesContainer toTablesContainer;
    CompoundMigrationOperation operations;
    boolean initial;

    @Override
    public void accept(Visitor visitor) {
        // Visiting a migration visits only its operations; the visitor is never given hcn, the
        // models or the tables.
        operations.accept(visitor);
    }
}
