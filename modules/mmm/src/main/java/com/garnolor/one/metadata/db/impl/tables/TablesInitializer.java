/*
 * Seeds the tables of a fresh instance with their first rows. initTables writes the base
 * history-change row, then the published row for the root node instance and, when the model has
 * one, for the system node instance, then the root role mappings. After that it recalculates
 * ancestors and analyzes tables only for the nodes whose row was actually inserted. Every insert
 * here ignores duplicate keys, so a rerun on an initialized database adds nothing through them,
 * and the returned total counts only new rows.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.SystemUser;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.math.BigInteger;
import java.time.OffsetDateTime;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Field;
import org.jooq.Table;
import org.jooq.impl.DSL;

@RequiredArgsConstructor
@Slf4j
public class TablesInitializer {
    private final static SystemUser SYSTEM_USER = SystemUser.INSTANCE;

    private final RootRoleMappingInitializer rootRoleMappingInitializer;

    /**
     * Fill all tables with initial data for first start of a new instance.
     */
    public int initTables(DbConnection conn,
                          MmdDbTablesContainer tablesContainer,
                          IMmdModel model,
                          Id.IdFactory idFactory,
                          PermissionsConfig permissionsConfig) {

        log.debug("Inserting initial values to tables.");

        int inserted = 0;

        inserted += initHistoryChangeTable(conn, tablesContainer.getHistoryChangeTable());

        IMmdNodeInstance rootInstance = model.getRootInstance();
        NodeDbTables metadataTables = tablesContainer.getTablesForNodeInstance(rootInstance);
        // The root row has no parent, so its parent id is null.
        int metadataInserted = initPublishedTable(conn, rootInstance, idFactory.getRootId(), null, metadataTables);

        int systemInserted = 0;
        inserted += metadataInserted;

        IMmdNodeInstance systemInstance = model.getSystemInstance();
        if (systemInstance != null) {
            NodeDbTables systemTables = tablesContainer.getTablesForNodeInstance(systemInstance);
            // The root id is passed as the parent, which places the system node under the root.
            systemInserted = initPublishedTable(conn, systemInstance, idFactory.getSystemId(), idFactory.getRootId(), systemTables);

            inserted += systemInserted;
        }

        inserted += rootRoleMappingInitializer.lockInitRoleMappings(model, permissionsConfig.getCapabilities(), tablesContainer.getOperationSetRegistries(),
                conn, permissionsConfig.getRootRoleMappings(), tablesContainer.getRoleMappingTable(), rootInstance, idFactory.getRootId());

        AncestorRepository ancestorRepository = new AncestorRepository(conn, tablesContainer);

        // Ancestors and statistics are rebuilt only when the root row is new; on a rerun the count
        // is 0 and this block is skipped.
        if (metadataInserted > 0) {
            inserted += ancestorRepository.recalculate(rootInstance);
            conn.analyze(DbConnection.analyze()
                    .tables(metadataTables.getPublishedTable(), metadataTables.getNodeAncestorTable())
            );
        }

        if (systemInstance != null && systemInserted > 0) {
            inserted += ancestorRepository.recalculate(systemInstance);
            NodeDbTables systemTables = tablesContainer.getTablesForNodeInstance(systemInstance);
            conn.analyze(DbConnection.analyze()
                    .tables(systemTables.getPublishedTable(), systemTables.getNodeAncestorTable())
            );
        }

        log.debug("Inserted {} initial values to tables.", inserted);

        return inserted;
    }

    private int initHistoryChangeTable(DbConnection connection, HistoryChangeTable historyChangeTable) {
        // Row id 0 is written with the system user as author and the current time; a duplicate key
        // keeps the existing row and yields 0.
        int inserted = connection.getDsl().insertInto(historyChangeTable)
                .columns(historyChangeTable.getIdField(), historyChangeTable.getAuthorField(), historyChangeTable.getTsField())
                .values(0L, SYSTEM_USER.getDescriptor(), OffsetDateTime.now())
                .onDuplicateKeyIgnore()
                .execute();
        logInserted(inserted, historyChangeTable);

        // The table holds at least one row here, either the one just inserted or the one that
        // blocked it. The identity therefore restarts one past the largest id: a max of 41 gives
        // 42 next, and with only row 0 the next id is 1.
        Field<Long> maxIdField = DSL.max(historyChangeTable.getIdField()).as("m");
        BigInteger maxId = BigInteger.valueOf(connection.getDsl().select(maxIdField)
                .from(historyChangeTable)
                .fetchOne(maxIdField)
        );
        connection.restartIdentityColumn(historyChangeTable, maxId.add(BigInteger.ONE));

        if (inserted > 0) {
            connection.analyze(DbConnection.analyze().tables(historyChangeTable));
        }
        return inserted;
    }

    private int initPublishedTable(DbConnection connection, IMmdNodeInstance nodeInstance, Id id, Id parentId, NodeDbTables nodeDbTables) {
        NodeDbPublishedTable publishedTable = nodeDbTables.getPublishedTable();

        // The node's name goes into the type column and its path into the path column, and from
        // and created are both 0.
        int inserted = connection.getDsl().insertInto(publishedTable)
                .columns(publishedTable.getTypeField(), publishedTable.getPathField(), publishedTable.getIdField(), publishedTable.getParentIdField(),
                        publishedTable.getFromField(), publishedTable.getCreatedField())
                .values(nodeInstance.getNode().getName(), nodeInstance.getNodePath(), id, parentId, 0L, 0L)
                .onDuplicateKeyIgnore()
                .execute();
        logInserted(inserted, publishedTable);
        return inserted;
    }

    private void logInserted(int inserted, Table<?> table) {
        log.trace("Inserted {} rows into table {}.", inserted, table);
    }

}
