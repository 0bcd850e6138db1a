/*
 * Materialises, for each node, the roles that grant each operation group, storing them in the node
 * roles table as distinct integer role arrays with one column per operation group. The
 * implementation is picked by whether the database version layer supports int arrays; without that
 * support a no-op repository returns 0 and reports that recalculation is not allowed. The int
 * array version builds its rows through InnerPermissionsQuery, passing foldToRoleArray to turn
 * each operation group's boolean field into a role array. It then inserts those rows, or updates
 * existing rows in place for descendants of a node.
 */
package com.garnolor.one.metadata.db.impl.draft;

import static org.jooq.impl.DSL.asterisk;
import static org.jooq.impl.DSL.noCondition;
import static org.jooq.impl.DSL.row;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.operationset.OperationGroup;
import com.garnolor.one.metadata.db.impl.select.InnerPermissionsQuery;
import com.garnolor.one.metadata.db.impl.select.InnerPermissionsQuery.IdWithOperationGroupsSTO;
import com.garnolor.one.metadata.db.impl.tables.CapabilityOperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.NodeRolesTable;
import com.garnolor.one.metadata.db.impl.tables.OperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.RoleMappingTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.RowN;
import org.jooq.impl.DSL;

/**
 * Repository for storing materialized roles':
 * <ul>
 * <li> array roles indexed as integers
 * <li> merged operations as operation groups.
 * </ul>
 */
public interface RolesRepository {

    /**
     * Recalculates all roles for node tree defined by the node.
     *
     * @param rootSuperNode root super node to process.
     * @return number of rows inserted into the node roles table.
     */
    int recalculate(IMmdNode rootSuperNode);

    /**
     * Inserts roles into the node roles table.
     *
     * @param rootSuperNode root super node to process.
     * @param idCondition   condition (applied to the base node id) to restrict nodes to process.
     * @return number of rows inserted into the node roles table.
     */
    int insertRoles(IMmdNode rootSuperNode, Function<Field<Id>, Condition> idCondition);

    /**
     * Updates descendant roles for the given node.
     *
     * @param node root node to process.
     */
    void updateDescendants(IMdNodeInfo node);

    /**
     * Deletes existing roles for matching nodes.
     *
     * @param rootSuperNode root super node to process.
     * @param idCondition   condition (applied to the base node id) to restrict nodes to process.
     */
    void deleteRoles(IMmdNode rootSuperNode, Function<Field<Id>, Condition> idCondition);

    /**
     * Is it allowed to call {@link RolesRepository#recalculate(IMmdNode)} for this repository.
     * Method can be used to short-circuit early, when a call is never allowed.
     *
     * @return is it allowed to call {@link RolesRepository#recalculate(IMmdNode)} for this repository.
     */
    boolean isCallRecalculateAllowed();

    /**
     * The same supportsIntArray check as the static recalculate below, so both entry points agree
     * on whether roles are materialised.
     */
    static RolesRepository of(DbConnection connection, MmdDbTablesContainer tablesContainer, IMmdModel model) {
        if (connection.getDbVersionLayer().supportsIntArray()) {
            return new IntArrayRolesRepository(connection, tablesContainer, model);
        } else {
            return new DummyRolesRepository();
        }
    }

    /**
     * Static variant that takes the tables directly instead of resolving them from a container and
     * model; without int array support nothing is touched and 0 is returned.
     */
    static int recalculate(DbConnection connection, NodeAncestorTable nodeAncestorTable,
                           RoleMappingTable roleMappingTable, CapabilityOperationSetTable capabilityOperationSetTable,
                           OperationSetTable operationSetTable, NodeRolesTable nodeRolesTable) {
        if (connection.getDbVersionLayer().supportsIntArray()) {
            return IntArrayRolesRepository.recalculate(connection, nodeAncestorTable, roleMappingTable, capabilityOperationSetTable,
                    operationSetTable, nodeRolesTable);
        } else {
            return 0;
        }
    }

    @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
    @AllArgsConstructor
    class IntArrayRolesRepository implements RolesRepository {

        private final DbConnection connection;

        private final MmdDbTablesContainer tablesContainer;

        private final IMmdModel mmdModel;

        /**
         * Rebuilds the whole table. Every row is deleted first, then the permissions query runs
         * with no id or role restriction, and its output is inserted. The returned value is the
         * insert's row count.
         */
        static int recalculate(DbConnection connection, NodeAncestorTable nodeAncestorTable,
                               RoleMappingTable roleMappingTable, CapabilityOperationSetTable capabilityOperationSetTable,
                               OperationSetTable operationSetTable, NodeRolesTable nodeRolesTable) {
            // Unconditional delete, so afterwards the table holds only rows produced by the query
            // below.
            connection.getDsl().deleteFrom(nodeRolesTable)
                    .execute();
            IdWithOperationGroupsSTO<Integer[]> roleArrayIdWithOperationGroupsSTO =
                    InnerPermissionsQuery.permissionsQuery(
                            nodeAncestorTable, roleMappingTable, capabilityOperationSetTable, operationSetTable,
                            idField -> DSL.noCondition(),
                            roleField -> noCondition(),
                            Field::eq,
                            nonFalseOperationGroups(nodeRolesTable),
                            RolesRepository.IntArrayRolesRepository::foldToRoleArray);
            // INSERT INTO ... SELECT * has no column list, so the query table's columns must line
            // up by position with the node roles table.
            return connection.getDsl().insertInto(nodeRolesTable)
                    .select(DSL.select(asterisk())
                            .from(roleArrayIdWithOperationGroupsSTO.getTable()))
                    .execute();
        }

        @Override
        public int recalculate(IMmdNode rootSuperNode) {
            // The ancestor, operation set and roles tables are per root super node, while the role
            // mapping and capability operation set tables come from the shared container.
            NodeDbTables nodeDbTables = tablesContainer.getTablesForNode(rootSuperNode);
            return recalculate(connection, nodeDbTables.getNodeAncestorTable(),
                    tablesContainer.getRoleMappingTable(),
                    tablesContainer.getCapabilityOperationSetTable(), nodeDbTables.getOperationSetTable(),
                    nodeDbTables.getNodeRolesTable());
        }

        @Override
        public int insertRoles(IMmdNode rootSuperNode, Function<Field<Id>, Condition> idCondition) {
            NodeRolesTable nodeRolesTable = tablesContainer.getTablesForNode(rootSuperNode).getNodeRolesTable();
            IdWithOperationGroupsSTO<Integer[]> roleArrayIdWithOperationGroupsSTO =
                    InnerPermissionsQuery.permissionsQuery(
                            tablesContainer, rootSuperNode, rootSuperNode,
                            idCondition,
                            roleField -> noCondition(),
                            Field::eq,
                            nonFalseOperationGroups(nodeRolesTable),
                            RolesRepository.IntArrayRolesRepository::foldToRoleArray);
            return connection.getDsl().insertInto(nodeRolesTable)
                    .select(DSL.select(asterisk())
                            .from(roleArrayIdWithOperationGroupsSTO.getTable()))
                    .execute();
        }

        /**
         * Drops operation groups whose flags are all false, because foldToRoleArray throws for
         * such a group.
         */
        private static List<OperationGroup> nonFalseOperationGroups(NodeRolesTable nodeRolesTable) {
            return nodeRolesTable.getOperationGroups().stream()
                    .filter(og -> !og.isAllFalse())
                    .collect(Collectors.toList());
        }

        /**
         * Chooses its aggregate per group. An all-true group collects every distinct role without
         * a filter, a mixed group keeps only roles whose field is true, and an all-false group is
         * rejected. Example: for roles 1, 2 and 3 with the field true only for 1 and 3, the result
         * is {1,3}. If no row is true, the aggregate is null and the coalesce turns it into {}.
         */
        private static Field<Integer[]> foldToRoleArray(RoleMappingTable roleMappingTable, OperationGroup operationGroup, Field<Boolean> field) {
            final Field<Integer[]> arrayAgg;
            if (operationGroup.isAllTrue()) {
                arrayAgg = DSL.arrayAggDistinct(roleMappingTable.getRoleIntField());
            } else if (operationGroup.isAllFalse()) {
                throw new IllegalArgumentException("Cannot fold roles for all-false operation group.");
            } else {
                arrayAgg = DSL.arrayAggDistinct(roleMappingTable.getRoleIntField())
                        .filterWhere(field.isTrue());
            }

            // an empty array instead of null when no role matches
            return DSL.coalesce(arrayAgg, DSL.array());
        }

        @Override
        public void updateDescendants(IMdNodeInfo node) {
            // Collects the root super nodes of every node instance that descends from this node's
            // instance and has standalone permissions. The Set ensures that each roles table is
            // updated once even when several descendant instances share a root super node.
            Set<IMmdNode> mmdNodes = mmdModel.getNodeInstances().stream()
                    .filter(it -> it.isDescendantOf(node.getNodeInstance()))
                    .map(nodeInstance -> nodeInstance.getNode().getRootSuperNode())
                    .filter(it -> it.getPersistence().hasStandalonePermissions())
                    .collect(Collectors.toSet());
            for (IMmdNode mmdNode : mmdNodes) {
                NodeRolesTable nodeRolesTable = tablesContainer.getTablesForNode(mmdNode).getNodeRolesTable();
                NodeAncestorTable nodeAncestorTable = tablesContainer.getTablesForNode(mmdNode).getNodeAncestorTable();

                // Restricts the query to base ids that the ancestor table lists under this node's
                // id as their ancestor.
                Function<Field<Id>, Condition> idCondition = idField -> idField.in(DSL.select(nodeAncestorTable.getBaseIdField())
                        .from(nodeAncestorTable)
                        .where(nodeAncestorTable.getAncestorIdField().eq(node.getId())));
                IdWithOperationGroupsSTO<Integer[]> roleArrayIdWithOperationGroupsSTO =
                        InnerPermissionsQuery.permissionsQuery(
                                tablesContainer, mmdNode, mmdNode,
                                idCondition,
                                roleField -> noCondition(),
                                Field::eq,
                                nonFalseOperationGroups(nodeRolesTable),
                                RolesRepository.IntArrayRolesRepository::foldToRoleArray);

                // The table's operation group columns and the computed folded columns are paired
                // by position, so the two maps' values() must iterate the groups in the same
                // order.
                RowN tableOgFields = row(nodeRolesTable.getOperationGroupFields().values());
                RowN computedOgFields = row(roleArrayIdWithOperationGroupsSTO.getFoldedOperationGroups().values());

                // UPDATE ... FROM joins the query table on base id, so only rows that already
                // exist are rewritten; descendants without a row in the roles table get none from
                // this call.
                connection.getDsl().update(nodeRolesTable)
                        .set(tableOgFields, computedOgFields)
                        .from(roleArrayIdWithOperationGroupsSTO.getTable())
                        .where(nodeRolesTable.getIdField().eq(roleArrayIdWithOperationGroupsSTO.getBaseIdField()))
                        .execute();
            }
        }

        @Override
        public void deleteRoles(IMmdNode rootSuperNode, Function<Field<Id>, Condition> idCondition) {
            NodeRolesTable rolesTable = tablesContainer.getTablesForNode(rootSuperNode).getNodeRolesTable();
            // Only rows whose id satisfies the supplied condition are removed; the condition is
            // built against this table's id field.
            connection.getDsl().deleteFrom(rolesTable)
                    .where(idCondition.apply(rolesTable.getIdField()))
                    .execute();
        }

        @Override
        public boolean isCallRecalculateAllowed() {
            // Always true here, so callers that check this flag proceed with recalculation.
            return true;
        }
    }


    /**
     * Used when the database cannot store int arrays. Every method is a no-op, counts are reported
     * as 0, and isCallRecalculateAllowed returns false so callers can skip the work early.
     */
    class DummyRolesRepository implements RolesRepository {

        @Override
        public int recalculate(IMmdNode rootSuperNode) {
            return 0;
        }

        @Override
        public int insertRoles(IMmdNode rootSuperNode, Function<Field<Id>, Condition> idCondition) {
            return 0;
        }

        @Override
        public void updateDescendants(IMdNodeInfo node) {
            // do nothing
        }

        @Override
        public void deleteRoles(IMmdNode rootSuperNode, Function<Field<Id>, Condition> idCondition) {
            // do nothing
        }

        @Override
        public boolean isCallRecalculateAllowed() {
            return false;
        }
    }


}
