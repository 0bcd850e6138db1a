/*
 * Builds the table-filling steps of a metadata migration, each carrying an order number and the
 * tables it fills. CopyData copies chosen columns from an existing table. The other steps hand
 * work to PermissionsInitializer or RolesRepository to build capability, operation-set and
 * node-role tables. Order values rise from 0 for copying to 3 for node roles. The node-role step
 * takes the capability-operation-set and operation-set tables that the earlier steps fill.
 */
package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.operationset.CapabilityRegistries;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistry;
import com.garnolor.one.metadata.db.impl.tables.CapabilityOperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.CapabilityTable;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.NodeRolesTable;
import com.garnolor.one.metadata.db.impl.tables.OperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.PermissionsInitializer;
import com.garnolor.one.metadata.db.impl.tables.RoleMappingTable;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.util.Collection;
import java.util.List;

import lombok.Value;
import lombok.experimental.UtilityClass;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;

@UtilityClass
class MigrationQueries {

    /**
     * Common contract that lets the different migration steps be held together and run against one
     * connection.
     */
    interface TableMigrationOperation {
        void migrate(DbConnection conn);

        // position of this operation within a migration run
        int getOrder();

        /**
         * Tables this operation fills.
         */
        Collection<Table<?>> getTables();
    }

    @Value
    static class CopyData implements TableMigrationOperation {
        Table<?> migrationTable;
        /**
         * The same array serves as the insert column list and the select list, so each field must
         * name a column present in both tables.
         */
        Field<?>[] fields;
        Table<Record> fromTable;

        public void migrate(DbConnection conn) {
            // Runs as one INSERT ... SELECT inside the database, so no rows pass through Java; an
            // empty source table inserts nothing.
            conn.getDsl().insertInto(migrationTable)
                    .columns(fields)
                    .select(conn.getDsl().select(fields).from(fromTable))
                    .execute();
        }

        public int getOrder() {
            // Lowest order value, below the three initialization steps.
            return 0;
        }

        @Override
        public Collection<Table<?>> getTables() {
            // Only the target is reported; the source table is read, not filled.
            return List.of(migrationTable);
        }
    }

    @Value
    static class InitCapabilitiesTable implements TableMigrationOperation{
        PermissionsInitializer tablesInitializer;
        CapabilityTable newCapabilityTable;
        CapabilityOperationSetTable newCapabilityOperationSetTable;
        IMmdModel toModel;
        CapabilityRegistries capabilityRegistries;

        public void migrate(DbConnection conn) {
            tablesInitializer.initCapabilities(conn, newCapabilityTable,
                    newCapabilityOperationSetTable, toModel, capabilityRegistries);
        }

        public int getOrder() {
            return 1;
        }

        @Override
        public Collection<Table<?>> getTables() {
            // One step fills two tables, the capabilities and their links to operation sets.
            return List.of(newCapabilityTable, newCapabilityOperationSetTable);
        }
    }

    @Value
    static class InitNodeOperationSetTable implements TableMigrationOperation{
        PermissionsInitializer tablesInitializer;
        OperationSetRegistry operationSetRegistry;
        OperationSetTable operationSetTable;

        public void migrate(DbConnection conn) {
            tablesInitializer.initOperationSetTable(conn, operationSetRegistry, operationSetTable);
        }

        public int getOrder() {
            return 2;
        }

        @Override
        public Collection<Table<?>> getTables() {
            return List.of(operationSetTable);
        }
    }

    @Value
    static class InitNodeRolesTable implements TableMigrationOperation{
        NodeAncestorTable nodeAncestorTable;
        RoleMappingTable roleMappingTable;
        CapabilityOperationSetTable capabilityOperationSetTable;
        OperationSetTable operationSetTable;
        NodeRolesTable nodeRolesTable;

        @Override
        public void migrate(DbConnection conn) {
            // Rebuilds node roles from ancestors, role mappings and the capability and
            // operation-set tables, so it depends on those being filled first.
            RolesRepository.recalculate(
                    conn, nodeAncestorTable, roleMappingTable, capabilityOperationSetTable, operationSetTable, nodeRolesTable);
        }

        @Override
        public int getOrder() {
            return 3;
        }

        @Override
        public Collection<Table<?>> getTables() {
            return List.of(nodeRolesTable);
        }
    }

}
