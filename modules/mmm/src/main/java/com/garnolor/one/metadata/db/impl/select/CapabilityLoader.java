/*
 * Reads capability, operation-set and role-assignment data from the metadata database with jOOQ
 * and turns raw rows into model objects, resolving stored node paths and node types through the
 * shared model. Every query runs on tables from the shared tables container through the shared DSL
 * context, and the loader keeps no state of its own between calls. Capabilities and per-capability
 * operation-set ids come straight from their tables, and the ids are then expanded into full
 * operation sets through the operation-set registries. Identity assignments and owner counts join
 * ancestor tables with role mappings, so a role mapped on an ancestor is reported for the base
 * node below it.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.NodeInfo;
import com.garnolor.one.metadata.db.impl.tables.CapabilityOperationSetTable;
import com.garnolor.one.metadata.db.impl.tables.CapabilityTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.RoleMappingTable;
import com.garnolor.one.metadata.db.impl.workflow.TemporaryAncestorTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.md.intfc.selector.AssignedIdentitiesSelector;
import com.garnolor.one.metadata.md.intfc.selector.CapabilitySelectors;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.operations.Operation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Record3;
import org.jooq.Table;
import org.jooq.impl.DSL;

@RequiredArgsConstructor
public class CapabilityLoader {
    private final MmdDbTablesContainer dbTables;
    private final IMmdModel model;
    private final DSLContext dsl;

    /**
     * Returns the capabilities that match the selector, ordered by id. With no filters set, the
     * condition list is empty and every capability row is returned. The fifth column, the stored
     * path, is turned into a node instance through the model before the capability is built.
     */
    public Collection<PermissionRelatedStuff.Capability> loadCapabilities(CapabilitySelectors.CapabilitiesSelector selector) {
        CapabilityTable capabilityTable = dbTables.getCapabilityTable();
        List<Condition> conditions = getCapabilityConditions(selector, capabilityTable);
        return dsl.select(
                capabilityTable.getIdField(),
                capabilityTable.getNameField(),
                capabilityTable.getDisplayNameField(),
                capabilityTable.getDescriptionField(),
                capabilityTable.getPathField(),
                capabilityTable.getAvailableField())
                .from(capabilityTable)
                .where(conditions)
                .orderBy(capabilityTable.getIdField())
                .fetch(r -> new PermissionRelatedStuff.Capability(r.value1(), r.value2(), r.value3(), r.value4(),
                        model.getRequiredNodeInstance(r.value5()), r.value6()));
    }

    /**
     * Each selector part that is set adds one condition, and jOOQ's where(Collection) combines
     * them with AND. A null nodeInstances or ids means no restriction on that column. An empty but
     * non-null set produces an IN over no values, which matches no rows.
     */
    private List<Condition> getCapabilityConditions(CapabilitySelectors.CapabilitiesSelector selector, CapabilityTable capabilityTable) {
        List<Condition> conditions = new ArrayList<>();
        if (selector.nodeInstances() != null) {
            // Node instances are reduced to their paths, deduplicated in a set, because the table
            // stores paths.
            Set<NodePath> nodePaths = selector.nodeInstances().stream()
                    .map(IMmdNodeInstance::getNodePath)
                    .collect(Collectors.toSet());
            conditions.add(capabilityTable.getPathField().in(nodePaths));
        }
        if (selector.onlyAvailable()) {
            conditions.add(capabilityTable.getAvailableField().isTrue());
        }
        if (selector.ids() != null) {
            conditions.add(capabilityTable.getIdField().in(selector.ids()));
        }
        return conditions;
    }

    public List<PermissionRelatedStuff.OperationSet> loadOperationSets(CapabilitySelectors.OperationSetsSelector selector) {
        // When the node's persistence lacks standalone permissions, an empty list is returned
        // without touching its tables. Otherwise the node's own operation-set registry answers the
        // selector.
        if (!selector.node().getPersistence().hasStandalonePermissions())
            return Collections.emptyList();

        var operationSetRegistry = dbTables.getTablesForNode(selector.node()).getOperationSetRegistry();
        return operationSetRegistry.getOperationSets(selector);
    }

    /**
     * Returns a map from capability id to node instance to operation sets. Link rows are filtered
     * by capability id and, when node instances are given, by path; a null nodeInstances uses
     * noCondition, so all paths pass. Rows are grouped by capability id, then by resolved instance
     * into a set of operation-set ids, which collapses duplicates. Each inner map is then expanded
     * by fillOperationSets. Example: rows (c1, p1, read), (c1, p1, write) and (c1, p2, read)
     * become c1 -> {p1 -> {read, write}, p2 -> {read}} before expansion.
     */
    public Map<String, Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>>> loadOperationSetsByCapability(CapabilitySelectors.OperationSetsByCapabilitySelector selector) {
        CapabilityOperationSetTable capabilityOperationSetTable = dbTables.getCapabilityOperationSetTable();
        Condition nodePathCondition = selector.nodeInstances() == null
                ? DSL.noCondition()
                : capabilityOperationSetTable.getPathField().in(selector.nodeInstances().stream().map(IMmdNodeInstance::getNodePath).collect(Collectors.toSet()));
        return dsl.select(capabilityOperationSetTable.getCapabilityIdField(), capabilityOperationSetTable.getPathField(), capabilityOperationSetTable.getOperationSetIdField())
                .from(capabilityOperationSetTable)
                .where(capabilityOperationSetTable.getCapabilityIdField().in(selector.capabilityIds()))
                .and(nodePathCondition)
                .orderBy(capabilityOperationSetTable.getCapabilityIdField())
                .fetch()
                .stream()
                .collect(Collectors.groupingBy(Record3::value1, Collectors.collectingAndThen(Collectors.groupingBy(r -> model.getRequiredNodeInstance(r.value2()), Collectors.mapping(Record3::value3, Collectors.toSet())), map -> fillOperationSets(map, selector))));
    }

    /**
     * For each node instance, this builds an operation-set selector for that instance's node. The
     * selector carries the caller's includeHidden and onlyAvailable flags and is limited to the
     * collected ids. The shared registries return the matching sets. The input keys come from a
     * Map, so they are unique and toMap cannot hit a duplicate key.
     */
    public Map<IMmdNodeInstance, List<PermissionRelatedStuff.OperationSet>> fillOperationSets(Map<IMmdNodeInstance, Set<String>> instanceToOperationSetIds, CapabilitySelectors.OperationSetsByCapabilitySelector selector) {
        var registries = dbTables.getOperationSetRegistries();
        return instanceToOperationSetIds.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> {
                    CapabilitySelectors.OperationSetsSelector operationSetsSelector = new CapabilitySelectors.OperationSetsSelector(entry.getKey().getNode())
                            .includeHidden(selector.includeHidden())
                            .onlyAvailable(selector.onlyAvailable())
                            .ids(entry.getValue());
                    return registries.getOperationSets(operationSetsSelector);
                }));
    }

    /**
     * Maps each base node id to the role assignments that reach it through its ancestors. When the
     * root super node lacks standalone permissions, an empty map is returned before any query
     * runs.
     */
    public Map<Id, List<PermissionRelatedStuff.IdentityCapabilityAssignment>> loadAssignedIdentities(AssignedIdentitiesSelector assignedIdentitiesSelector) {
        IMmdNode rootSuperNode = assignedIdentitiesSelector.rootSuperNode();
        if (!rootSuperNode.getPersistence().hasStandalonePermissions())
            return Collections.emptyMap();

        Set<IMmdNodeInstance> forNodeInstances = assignedIdentitiesSelector.forNodeInstances();
        boolean includeWithoutOperationSets = assignedIdentitiesSelector.includeWithoutOperationSets();

        NodeAncestorTable nodeAncestorTable = dbTables.getTablesForNode(rootSuperNode).getNodeAncestorTable();
        RoleMappingTable roleMappingTable = dbTables.getRoleMappingTable();
        CapabilityTable capabilityTable = dbTables.getCapabilityTable();
        CapabilityOperationSetTable capabilityOperationSetTable = dbTables.getCapabilityOperationSetTable();
        Field<Integer> distanceField = nodeAncestorTable.getAncestorDistanceField();
        // The caller's traversal result supplies the base nodes. Joining it on base id limits the
        // ancestor rows to those nodes, and its node-path column is what pathCondition compares
        // against when no instances are given.
        TraversedParentLevelResult joinSelect = assignedIdentitiesSelector.traversedParentLevelResult();
        @SuppressWarnings("unchecked")
        Table<Record> dataSelect = joinSelect.getTable().getTable();
        // Each row is one role mapping found on an ancestor of a base node, with the ancestor
        // distance first. A row is kept when a capability/operation-set link exists for its
        // capability at the requested paths. With includeWithoutOperationSets, a row is also kept
        // when the capability's own path matches; without that flag, the OR only adds noCondition.
        // Ordering by base id and then distance lists the nearest ancestor's assignments first
        // within each group.
        return dsl.select(distanceField, roleMappingTable.getGrantingStrategyField(), roleMappingTable.getRoleStringField(), nodeAncestorTable.getAncestorIdField(), nodeAncestorTable.getAncestorPathField(), nodeAncestorTable.getAncestorTypeField(), roleMappingTable.getCapabilityIdField(), nodeAncestorTable.getBaseIdField())
                .from(nodeAncestorTable)
                .join(roleMappingTable).on(roleMappingTable.getMdNodeIdField().eq(nodeAncestorTable.getAncestorIdField()))
                .join(dataSelect).on(joinSelect.getTable().getId().eq(nodeAncestorTable.getBaseIdField()))
                .join(capabilityTable).on(capabilityTable.getIdField().eq(roleMappingTable.getCapabilityIdField()))
                .whereExists(DSL.selectOne()
                        .from(capabilityOperationSetTable)
                        .where(capabilityOperationSetTable.getCapabilityIdField().eq(roleMappingTable.getCapabilityIdField()),
                                pathCondition(capabilityOperationSetTable.getPathField(), joinSelect.getTable().getNodePath(), forNodeInstances)))
                .or(includeWithoutOperationSets
                        ? pathCondition(capabilityTable.getPathField(), joinSelect.getTable().getNodePath(), forNodeInstances)
                        : DSL.noCondition())
                .orderBy(nodeAncestorTable.getBaseIdField(), distanceField)
                .fetch()
                .intoGroups(nodeAncestorTable.getBaseIdField(), r -> {
                    // Distance, granting strategy, role string, the ancestor as a NodeInfo, and
                    // the capability id form each assignment. The base id serves only as the group
                    // key.
                    GrantingStrategy g = r.value2();
                    return new PermissionRelatedStuff.IdentityCapabilityAssignment(r.value1(), g, r.value3(),
                            new NodeInfo(r.value4(), model.getRequiredNodeInstance(r.value5()), model.getRequiredNode(r.value6())),
                            r.value7());
                });
    }

    /**
     * With null instances, the path must equal the current row's own node path, which is a
     * column-to-column comparison. Otherwise it must equal one of the given instances' paths.
     */
    private static Condition pathCondition(Field<NodePath> nodePathField, Field<NodePath> currentNodePathField, Set<IMmdNodeInstance> nodeInstances) {
        return nodeInstances == null
                ? nodePathField.eq(currentNodePathField)
                : nodePathField.in(nodeInstances.stream().map(IMmdNodeInstance::getNodePath).collect(Collectors.toSet()));
    }

    /**
     * Owners are the link rows whose operation-set id is the literal "owner" and whose path equals
     * the base node's path, reached through role mappings on the base node's ancestors. The result
     * is keyed by count, largest first, and each role string sits under the number of owner rows
     * it has. For example, {3 -> [roleA], 1 -> [roleB, roleC]} means roleA matched three rows.
     */
    public Map<Integer, List<String>> loadAssignedOwnerForNodeSet(TemporaryAncestorTable nodesAncestorTable) {
        RoleMappingTable roleMappingTable = dbTables.getRoleMappingTable();
        CapabilityOperationSetTable capabilityOperationSetTable = dbTables.getCapabilityOperationSetTable();
        Field<Integer> distanceField = nodesAncestorTable.getAncestorDistanceField();

        //fetch owners for all nodes
        var ownerRoles = dsl.select(
                distanceField, roleMappingTable.getGrantingStrategyField(), roleMappingTable.getRoleStringField(),
                nodesAncestorTable.getAncestorIdField(), nodesAncestorTable.getAncestorPathField(),
                roleMappingTable.getCapabilityIdField(), nodesAncestorTable.getBaseIdField())
                .from(nodesAncestorTable)
                .join(roleMappingTable).on(roleMappingTable.getMdNodeIdField()
                        .eq(nodesAncestorTable.getAncestorIdField()))
                .join(capabilityOperationSetTable).on(capabilityOperationSetTable.getCapabilityIdField()
                        .eq(roleMappingTable.getCapabilityIdField()),
                        capabilityOperationSetTable.getPathField()
                                .eq(nodesAncestorTable.getBasePathField()))
                .and(capabilityOperationSetTable.getOperationSetIdField().eq("owner"))
                .orderBy(nodesAncestorTable.getBaseIdField(), distanceField)
                .asTable("owners");

        //count owners by assigned distinct identity
        return dsl.select(DSL.count(ownerRoles.field(nodesAncestorTable.getBaseIdField())), ownerRoles.field(roleMappingTable.getRoleStringField()))
                .from(ownerRoles)
                .groupBy(ownerRoles.field(roleMappingTable.getRoleStringField()))
                .orderBy(DSL.count(ownerRoles.field(nodesAncestorTable.getBaseIdField())).desc())
                .fetchGroups(DSL.count(ownerRoles.field(nodesAncestorTable.getBaseIdField())), ownerRoles.field(roleMappingTable.getRoleStringField()));
    }

    /**
     * Finds the registry for the operation set's node and maps the operation to its group in that
     * registry. The registry then decides whether the set covers that group.
     */
    public boolean resolveOperation(PermissionRelatedStuff.OperationSet operationSet, Operation operation) {
        var registries = dbTables.getOperationSetRegistries();
        var registry = registries.getRegistryForNode(operationSet.getNode());
        return registry.resolveOperationGroup(operationSet, registry.getGroup(operation));
    }
}
