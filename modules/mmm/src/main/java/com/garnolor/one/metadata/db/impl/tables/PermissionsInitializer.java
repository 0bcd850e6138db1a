/*
 * Fills the permission tables from registries: operation sets go into the operation-set table, and
 * capabilities and their capability-to-operation-set links go into two further tables. Each method
 * first gathers every row in memory as a list of values ordered exactly like the insert's column
 * list. It then passes a supplier of the insert statement and the rows to
 * DbConnection.insertMultiValue. Empty row lists skip the insert altogether, and the capability
 * tables are analyzed only after at least one row was inserted.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.operationset.CapabilityRegistries;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistry;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Field;
import org.jooq.InsertValuesStepN;
import org.jooq.Record;

@Slf4j
@NoArgsConstructor
public class PermissionsInitializer {

    public int initOperationSetTable(DbConnection conn, OperationSetRegistry registry, OperationSetTable operationSetTable) {
        // Fixed columns come first; each row built below must list its values in this same order.
        List<Field<?>> columns = new ArrayList<>(Arrays.asList(
            operationSetTable.getHiddenField(),
            operationSetTable.getAvailableField(),
            operationSetTable.getOrderField(),
            operationSetTable.getIdField(),
            operationSetTable.getNameField(),
            operationSetTable.getDisplayNameField(),
            operationSetTable.getDescriptionField()
        ));
        // Group columns follow in the map's iteration order; the same map's keySet is walked for
        // each row below, so values and columns stay aligned.
        columns.addAll(operationSetTable.getOperationGroupFields().values());
        List<List<Object>> operationSets = new ArrayList<>();
        for (PermissionRelatedStuff.OperationSet os : registry.getOperationSets()) {
            // Mutable copy, because group values are appended after the seven fixed values.
            ArrayList<Object> operationSet = new ArrayList<>(Arrays.<Serializable>asList(
                os.isHidden(), os.isAvailable(), os.getOrder(),
                os.getId(), os.getName(), os.getDisplayName(), os.getDescription())
            );
            // One value per non-implicit group, resolved by the registry; with groups og0 and og2,
            // each row has nine values: seven fixed ones, then og0 and og2.
            operationSetTable.getOperationGroupFields().keySet().forEach(group -> operationSet.add(registry.resolveOperationGroup(os, group)));
            operationSets.add(operationSet);
        }
        // With no operation sets, no insert statement is issued and zero is returned.
        if (operationSets.isEmpty()) {
            return 0;
        }
        // Returns whatever insertMultiValue reports for this table.
        return conn.insertMultiValue(operationSetTable, () ->
            conn.getDsl().insertInto(operationSetTable)
                .columns(columns),
            operationSets
        );
    }

    public int initCapabilities(DbConnection conn, CapabilityTable capabilityTable, CapabilityOperationSetTable capabilityOperationSetTable,
        IMmdModel model, CapabilityRegistries capabilityRegistries) {

        List<List<Object>> capabilities = new ArrayList<>();
        List<List<Object>> capabilityOperationSets = new ArrayList<>();
        // Rows from every node instance of the model are collected into one list per table, so
        // each table gets a single insertMultiValue call.
        for (IMmdNodeInstance nodeInstance : model.getNodeInstances()) {
            var capabilityRegistry = capabilityRegistries.getRegistryForNodeInstance(nodeInstance);
            for (PermissionRelatedStuff.Capability capability : capabilityRegistry.getCapabilities()) {
                // The path comes from the capability's own node instance, and the first column is
                // the name of its node's root super node.
                var nodePath = capability.getNodeInstance().getNodePath();
                // Value order matches the capability columns in insertCapabilities: node, path,
                // id, available, name, display name, description.
                capabilities.add(Arrays.asList(
                    capability.getNodeInstance().getNode().getRootSuperNode().getName(), nodePath, capability.getId(), capability.isAvailable(),
                    capability.getName(), capability.getDisplayName(), capability.getDescription()
                ));
                List<List<Object>> capabilityOperationSetsForNodeInstance = getCapabilityOperationSets(capability.getId(),
                    capabilityRegistry.getOperationSetsMap(capability));
                capabilityOperationSets.addAll(capabilityOperationSetsForNodeInstance);
            }
        }
        // Returns the sum of what was reported for both tables.
        return insertCapabilities(conn, capabilityTable, capabilityOperationSetTable, capabilities, capabilityOperationSets);
    }

    private int insertCapabilities(DbConnection conn, CapabilityTable capabilityTable, CapabilityOperationSetTable capabilityOperationSetTable,
        List<List<Object>> capabilities, List<List<Object>> capabilityOperationSets) {

        int inserted = 0;
        // Each table is inserted into only when it has rows, and both returned counts add into
        // inserted, e.g. 3 and 5 give 8.
        if (!capabilities.isEmpty()) {
            Supplier<InsertValuesStepN<Record>> insertCapabilities = () -> conn.getDsl().insertInto(capabilityTable)
                .columns(List.of(
                    capabilityTable.getNodeField(), capabilityTable.getPathField(), capabilityTable.getIdField(), capabilityTable.getAvailableField(),
                    capabilityTable.getNameField(), capabilityTable.getDisplayNameField(), capabilityTable.getDescriptionField()
                ));
            inserted += conn.insertMultiValue(capabilityTable, insertCapabilities, capabilities);
        }

        if (!capabilityOperationSets.isEmpty()) {
            Supplier<InsertValuesStepN<Record>> insertCapabilityOperationSet = () -> conn.getDsl().insertInto(capabilityOperationSetTable)
                .columns(List.of(
                    capabilityOperationSetTable.getCapabilityIdField(),
                    capabilityOperationSetTable.getOperationSetIdField(),
                    capabilityOperationSetTable.getPathField()

                ));
            inserted += conn.insertMultiValue(capabilityOperationSetTable, insertCapabilityOperationSet, capabilityOperationSets);
        }

        // Statistics are refreshed for both tables together, and only if anything was inserted.
        if (inserted > 0) {
            conn.analyze(DbConnection.analyze().tables(capabilityTable, capabilityOperationSetTable));
        }

        return inserted;
    }

    /**
     * Flattens the map into one row per node instance and operation set: capability id,
     * operation-set id and that node instance's path; an empty map gives no rows.
     */
    private List<List<Object>> getCapabilityOperationSets(String capabilityId, Map<IMmdNodeInstance, Set<PermissionRelatedStuff.OperationSet>> operationSetsMap) {
        List<List<Object>> capabilityOperationSets = new ArrayList<>();
        operationSetsMap.forEach((nodeInstance, operationSets) -> {
            for (PermissionRelatedStuff.OperationSet operationSet : operationSets) {
                // The path is taken from the map key, not from the capability's own node instance.
                capabilityOperationSets.add(Arrays.asList(capabilityId, operationSet.getId(), nodeInstance.getNodePath()));
            }
        });
        return capabilityOperationSets;
    }
}
