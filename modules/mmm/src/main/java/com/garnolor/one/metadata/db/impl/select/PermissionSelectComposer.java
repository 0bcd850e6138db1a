/*
 * Builds permission results for a target node instance as seen from source nodes, and composes
 * jOOQ subqueries that return, per base id, one boolean column for each operation group. The
 * virtual-permission entry points answer without the database for all-allowed requests, simply
 * stored targets or targets without standalone permissions. In the other cases they call
 * virtualPermissionsQuery and read its rows. That query maps operations to groups through the root
 * super node's operation-set registry and lets InnerPermissionsQuery fold each group to a boolean.
 * IdWithOperationsSTO wraps the result and translates an Operation back to its group's column.
 * permissionsQuery picks an int-array overlap query when the database layer supports it, otherwise
 * the generic InnerPermissionsQuery path.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.RolesContainer;
import com.garnolor.one.metadata.db.impl.operationset.OperationGroup;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeRolesTable;
import com.garnolor.one.metadata.db.impl.tables.OperationSetTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissions;
import com.garnolor.one.metadata.md.intfc.node.VirtualPermissionsImpl;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.Operation;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Table;
import org.jooq.impl.DSL;
import org.jooq.util.postgres.PostgresDSL;

/**
 * Both fields are set once through the generated constructor: the connection supplies the jOOQ
 * DSL, the database capability check and role lookups, and the tables container supplies per-node
 * tables and the role mapping table.
 */
@RequiredArgsConstructor
public class PermissionSelectComposer {

    private final DbConnection connection;
    private final MmdDbTablesContainer tablesContainer;

    /**
     * Answers without querying the database: every source id maps to permissions from
     * AllAllowedPermissionExtraLoader, covering every MERGED property of the target node. Each
     * value depends only on the target instance and the requirements, so all entries are equal. A
     * duplicate id in sourceNodeIds makes Collectors.toMap throw IllegalStateException.
     */
    public Map<Id, VirtualPermissions> getVirtualPermissionsIgnoringPermissions(
            Collection<Id> sourceNodeIds,
            IMmdNodeInstance targetNodeInstance,
            MetadataSelector.PermissionRequirements permissionRequirements
    ) {
        var extraLoader = new AllAllowedPermissionExtraLoader(permissionRequirements);
        return sourceNodeIds.stream()
                .collect(Collectors.toMap(Function.identity(), id -> {
                    NodePermissions nodePermissions = extraLoader.getNodePermissions(targetNodeInstance.getNode());
                    Map<IMmdProperty, PropertyPermissions> propertyPermissionsMap = targetNodeInstance.getNode()
                            .getProperties(IMmdNode.PropertySource.MERGED)
                            .collect(Collectors.toMap(Function.identity(), extraLoader::getPropertyPermissions));
                    return new VirtualPermissionsImpl(nodePermissions, propertyPermissionsMap);
                }));
    }

    /**
     * Only targets with standalone permissions reach the database; the two early returns give the
     * same value for every id. Duplicate ids in sourceNodeIds make those early-return maps throw
     * IllegalStateException.
     */
    public Map<Id, VirtualPermissions> getVirtualPermissions(
            IMmdNode sourceRootSuperNode,
            Collection<Id> sourceNodeIds,
            IMmdNodeInstance targetNodeInstance,
            MetadataSelector.PermissionRequirements permissionRequirements,
            RolesContainer userIdentities
    ) {
        // A simply stored target carries no permission restriction, so one DummyDeepPermissions
        // instance serves every id.
        if (targetNodeInstance.getNode().getPersistence().simplyStored()) {
            //no permission restriction exists
            DeepPermissions dummyDeepPermissions = new DummyDeepPermissions();
            return sourceNodeIds.stream()
                    .collect(Collectors.toMap(id -> id, id -> dummyDeepPermissions.getForNodeInstance(targetNodeInstance)));
        }
        // Without standalone permissions the fixed constants from PermissionPersistenceExtraLoader
        // apply, and one VirtualPermissions instance built over the INHERITED properties is shared
        // by all ids.
        if (!targetNodeInstance.getNode().getPersistence().hasStandalonePermissions()) {
            //same fixed permissions for every source node
            Map<IMmdProperty, PropertyPermissions> propertyPermissions = targetNodeInstance.getNode()
                    .getProperties(IMmdNode.PropertySource.INHERITED)
                    .collect(Collectors.toMap(property -> property, property -> PermissionPersistenceExtraLoader.PROPERTY_PERMISSIONS));
            VirtualPermissions virtualPermissions = new VirtualPermissionsImpl(PermissionPersistenceExtraLoader.NODE_PERMISSIONS, propertyPermissions);
            return sourceNodeIds.stream().collect(Collectors.toMap(id -> id, id -> virtualPermissions));
        }


        // The operations to query come from the target's type request and the requirements in
        // NO_ENFORCE_ACCESS_VIEW mode; each one is later read from a boolean column of the
        // subquery.
        TypeRequest targetTypeRequest = TypeRequest.forNodeInstance(targetNodeInstance);

        //query permissions
        Set<Operation> operations = InnerPermissionsQuery
                .determineOperationsToAsk(
                        targetTypeRequest,
                        permissionRequirements,
                        PermissionsMode.NO_ENFORCE_ACCESS_VIEW
                );

        var idWithOperationsSTO = virtualPermissionsQuery(
                sourceRootSuperNode,
                sourceNodeIds,
                targetNodeInstance,
                userIdentities,
                operations
        );

        PermissionLoader permissionLoader = new PermissionLoaderImpl(idWithOperationsSTO);
        // Each subquery row becomes one entry keyed by its base id. A source id that yields no row
        // is absent from the result, and two rows with the same base id would make toMap throw.
        // Unlike the early returns, property permissions here cover only the properties listed in
        // the requirements.
        return connection.getDsl().select()
                .from(idWithOperationsSTO.getTable())
                .fetchStream()
                .collect(Collectors.toMap(
                        record -> record.getValue(idWithOperationsSTO.getBaseIdField()),
                        record -> {
                            NodePermissions nodePermissions = permissionLoader.loadNodePermissions(targetNodeInstance.getNode(), record, null);
                            Map<IMmdProperty, PropertyPermissions> propertyPermissions = permissionRequirements.getProperties().stream()
                                    .collect(Collectors.toMap(
                                            prop -> prop,
                                            prop -> permissionLoader.loadPropertyPermissions(prop, record)
                                    ));
                            return new VirtualPermissionsImpl(nodePermissions, propertyPermissions);
                        }
                ));
    }

    /**
     * Single-source variant that queries exactly the caller's operations instead of deriving them
     * from requirements. The subquery is limited to one base id, and fetchOptional throws if it
     * still yields more than one row.
     */
    public VirtualPermissions getVirtualPermissions(IMmdNode sourceRootSuperNode, Id sourceNodeId, IMmdNodeInstance targetNodeInstance, RolesContainer userIdentities, Set<Operation> operations) {
        var idWithOperationsSTO = virtualPermissionsQuery(
                sourceRootSuperNode,
                Set.of(sourceNodeId),
                targetNodeInstance,
                userIdentities,
                operations
        );

        var record = connection.getDsl()
                .select(DSL.asterisk())
                .from(idWithOperationsSTO.getTable())
                .fetchOptional();

        // No row means no matching permission data, so the result grants nothing and lists no
        // properties.
        if (record.isEmpty()) {
            return new VirtualPermissionsImpl(NodePermissions.EMPTY, Collections.emptyMap());
        }

        // Operations without a property are node-level. An operation counts as granted only when
        // its group column holds TRUE, so a null value reads as denied.
        var nodeOperations = operations.stream()
                .filter(op -> op.getProperty() == null)
                .filter(op -> idWithOperationsSTO.getOperationValue(record.get(), op))
                .map(Operation::getOperationName)
                .collect(Collectors.toSet());

        // Granted property operations are grouped per property into PropertyPermissions, and a
        // property with no granted operation gets no entry. Example: operations a and b granted on
        // property p plus a on q give p → {a, b} and q → {a}.
        var propertyOperations = operations.stream()
                .filter(op -> op.getProperty() != null)
                .filter(op -> idWithOperationsSTO.getOperationValue(record.get(), op))
                .collect(Collectors.groupingBy(
                        Operation::getProperty,
                        Collectors.collectingAndThen(
                                Collectors.mapping(Operation::getOperationName, Collectors.toSet()),
                                PropertyPermissions::new
                        )
                ));

        return new VirtualPermissionsImpl(new NodePermissions(nodeOperations), propertyOperations);
    }

    /**
     * Shared by both getVirtualPermissions overloads. Groups come from the target root super
     * node's registry. The inner query keeps rows whose base id is among the source ids, whose
     * role is among the user's integer roles and whose base path equals the target instance's node
     * path, with capPath ignored. Each group is then folded to one boolean column.
     */
    private IdWithOperationsSTO virtualPermissionsQuery(IMmdNode superNodeSource, Collection<Id> sourceNodeIds, IMmdNodeInstance targetNodeInstance, RolesContainer userIdentities, Set<Operation> operations) {
        //prepare query
        IMmdNode targetRootSuperNode = targetNodeInstance.getNode().getRootSuperNode();
        var operationsToGroups = tablesContainer.getTablesForNode(targetRootSuperNode)
                .getOperationSetRegistry()
                .getGroupsForOperations(operations);

        var booleanIdWithOperationGroupsSTO = InnerPermissionsQuery
                .permissionsQuery(
                        tablesContainer,
                        superNodeSource,
                        targetRootSuperNode,
                        baseId -> baseId.in(sourceNodeIds),
                        roleField -> roleField.in(getIntRoles(userIdentities)),
                        (basePath, capPath) -> basePath.eq(targetNodeInstance.getNodePath()),
                        operationsToGroups.values(),
                        InnerPermissionsQuery.OperationGroupFolder::foldToBoolean
                );

        return new IdWithOperationsSTO(operationsToGroups, booleanIdWithOperationGroupsSTO);
    }

    /**
     * Creates query to check for permissions of operations for main instances of given super node.
     */
    public IdWithOperationsSTO permissionsQuery(
            IMmdNode rootSuperNode,
            RolesContainer userIdentities,
            Set<Operation> operations
    ) {
        // The int-array capability of the database layer decides between the array-overlap query
        // and the generic one. Neither variant filters by id.
        if (connection.getDbVersionLayer().supportsIntArray()) {
            return permissionsQueryWithIntArray(rootSuperNode, userIdentities, operations);
        } else {
            return permissionsQueryCompatible(rootSuperNode, userIdentities, operations);
        }
    }

    /**
     * Source and target are the same root super node, ids are not restricted, and the path
     * condition requires the base path to equal the cap path.
     */
    private IdWithOperationsSTO permissionsQueryCompatible(
            IMmdNode rootSuperNode,
            RolesContainer userIdentities,
            Set<Operation> operations
    ) {
        var operationsToGroups = getGroupsForOperations(rootSuperNode, operations);

        var booleanIdWithOperationGroupsSTO = InnerPermissionsQuery
                .permissionsQuery(
                        tablesContainer,
                        rootSuperNode,
                        rootSuperNode,
                        id -> DSL.noCondition(),
                        roleField -> roleField.in(getIntRoles(userIdentities)),
                        Field::eq,
                        operationsToGroups.values(),
                        InnerPermissionsQuery.OperationGroupFolder::foldToBoolean
                );

        return new IdWithOperationsSTO(operationsToGroups, booleanIdWithOperationGroupsSTO);
    }

    /**
     * Turns the user's roles into integer ids. The callback handed to RolesContainer runs the role
     * mapping table's query for the roles it receives and returns the fetched values.
     */
    private List<Integer> getIntRoles(RolesContainer userIdentities) {
        return userIdentities.getIntRoles(roles -> connection.getDsl()
                .fetchValues(tablesContainer.getRoleMappingTable().roles(roles)));
    }

    /**
     * Reads the node roles table directly. For each operation group it selects a boolean that is
     * true when the group's role array overlaps the user's integer roles.
     */
    private IdWithOperationsSTO permissionsQueryWithIntArray(
            IMmdNode rootSuperNode,
            RolesContainer userIdentities,
            Set<Operation> operations
    ) {
        NodeRolesTable nodeRolesTable = tablesContainer.getTablesForNode(rootSuperNode).getNodeRolesTable();

        var groupsForOperations = getGroupsForOperations(rootSuperNode, operations);
        // TreeMap orders the groups by their natural ordering, so the selected column order does
        // not depend on the iteration order of groupsForOperations.
        Map<OperationGroup, Field<Boolean>> foldedOperationGroups = new TreeMap<>();
        groupsForOperations.values().forEach(group -> {
            // Each column is aliased by prefixing f_ to the group's field name, so the alias
            // differs from the group's column name in the node roles table.
            String alias = String.format("f_%s", OperationSetTable.getOperationGroupFieldName(group.getIndex()));
            Field<Boolean> field;
            // A group known to be all false needs no role check and becomes a literal false.
            if (group.isAllFalse()) {
                field = DSL.inline(false);
            } else {
                // Roles are resolved inside the loop, so the role lookup runs once for each group
                // that is not all false.
                Integer[] intRoles = getIntRoles(userIdentities).toArray(Integer[]::new);
                field = DSL.field(PostgresDSL.arrayOverlap(nodeRolesTable.getOperationGroupField(group), intRoles));
            }
            foldedOperationGroups.put(group, field.as(alias));
        });
        // The derived table named operations has no WHERE clause, so it covers every row of the
        // node roles table, with the id plus one folded column per group.
        var idWithOperations = DSL
                .select(nodeRolesTable.getIdField())
                .select(foldedOperationGroups.values())
                .from(nodeRolesTable)
                .asTable("operations");

        return new IdWithOperationsSTO(
                groupsForOperations,
                InnerPermissionsQuery.createIdWithOperationsSTO(foldedOperationGroups, idWithOperations)
        );
    }

    private Map<Operation, OperationGroup> getGroupsForOperations(IMmdNode rootSuperNode, Set<Operation> operations) {
        return tablesContainer.getTablesForNode(rootSuperNode)
                .getOperationSetRegistry()
                .getGroupsForOperations(operations);
    }

    /**
     * Wraps a subquery of ids with one boolean per group and lets callers address those columns by
     * Operation rather than by OperationGroup. Several operations may map to one group and so
     * share a column.
     */
    @RequiredArgsConstructor
    public static class IdWithOperationsSTO {
        private final Map<Operation, OperationGroup> operationsToGroups;
        private final InnerPermissionsQuery.IdWithOperationGroupsSTO<Boolean> idWithOperationGroupsSTO;

        /**
         * Holds each group's column position, taken from the first record read for that group.
         * Later records must share that layout, which holds for rows of the same select.
         */
        private final Map<OperationGroup, Integer> indicesCache = new HashMap<>();

        public Table<Record> getTable() {
            return idWithOperationGroupsSTO.getTable();
        }

        public Field<Id> getBaseIdField() {
            return idWithOperationGroupsSTO.getBaseIdField();
        }

        public boolean hasOperation(Operation operation) {
            return operationsToGroups.containsKey(operation);
        }

        /**
         * Only operations given when the STO was built can be resolved; any other is rejected here
         * rather than returning a null field.
         */
        public Field<Boolean> getOperationField(Operation operation) {
            OperationGroup operationGroup = operationsToGroups.get(operation);
            if (operationGroup == null) {
                throw new IllegalArgumentException("Cannot ask for operation " + operation + " as it was not fetched from database.");
            }
            return idWithOperationGroupsSTO.getFoldedOperationGroups().get(operationGroup);
        }

        /**
         * Uses the cached index so that repeated reads skip the field lookup; a null value and
         * false both read as false.
         */
        public boolean getOperationValue(Record record, Operation operation) {
            OperationGroup operationGroup = operationsToGroups.get(operation);
            Integer index = indicesCache.computeIfAbsent(operationGroup, og ->
                    record.indexOf(idWithOperationGroupsSTO.getFoldedOperationGroups().get(og)));
            return Boolean.TRUE.equals(record.get(index, Boolean.class));
        }
    }
}
