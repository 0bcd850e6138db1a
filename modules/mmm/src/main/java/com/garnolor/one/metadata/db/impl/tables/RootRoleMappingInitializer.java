/*
 * Seeds role mappings for the root node once, guarded by a named lock whose stored object marks
 * that the import has run. lockInitRoleMappings takes the lock and, only when no object is stored,
 * builds capability registries, stores the marker and calls initRoleMappings; otherwise it logs
 * and returns 0. initRoleMappings turns the explicit config into rows, optionally adds a GRANT row
 * for each other capability under a role of the same name, and insertRoleMappings writes the rows
 * in one multi-value insert and then analyzes the table.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.lock.ObjectLock;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.operationset.CapabilityRegistries;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistries;
import com.garnolor.one.metadata.impl.security.PermissionsConfig.CapabilityConfig;
import com.garnolor.one.metadata.impl.security.PermissionsConfig.RootRoleMappingConfig;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.PermissionRelatedStuff.Capability;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.InsertValuesStepN;
import org.jooq.Record;

import static com.garnolor.one.metadata.db.DbConnection.analyze;
import static java.util.Arrays.asList;

@Slf4j
@RequiredArgsConstructor
public class RootRoleMappingInitializer {

    /**
     * When true, capabilities not named as a role in any config are also mapped, each to a role
     * carrying the capability's own name.
     */
    private final boolean mapAllCapabilities;

    private final LockRegistry lockRegistry;

    private static final String LOCK_KEY = "ROOT_ROLE_MAPPINGS";
    private static final String IMPORT_DONE = "IMPORT_DONE";

    public int lockInitRoleMappings(
            IMmdModel model, List<CapabilityConfig> capabilities, OperationSetRegistries operationSetRegistries,
            DbConnection conn,
            List<RootRoleMappingConfig> rootRoleMappingConfigs, RoleMappingTable roleMappingTable,
            IMmdNodeInstance rootNodeInstance, Id rootNodeId
    ) {
        int result = 0;
        // The same lock key is used on every call, so only one caller at a time can run the
        // import, and later callers see the stored marker.
        ObjectLock<String> lock = lockRegistry.obtain(LOCK_KEY, String.class);
        lock.lock();
        try {
            // A null object means no import has been recorded under this lock yet.
            if (lock.getObject() == null) {
                CapabilityRegistries capabilityRegistries = new CapabilityRegistries(model, capabilities, operationSetRegistries);
                lock.setObject(IMPORT_DONE);

                result = initRoleMappings(conn, capabilityRegistries, rootRoleMappingConfigs, roleMappingTable, rootNodeInstance, rootNodeId);
            } else {
                log.info("Import is skipped because root role mappings is already imported. Delete lock named {} from database if you want to force reimport root role mappings.", LOCK_KEY);
            }
            // Returns 0 when the import is skipped.
            return result;
        } finally {
            // Released in finally, so an exception from the insert does not leave the lock held.
            lock.unlock();
        }
    }

    private int initRoleMappings(
            DbConnection conn, CapabilityRegistries capabilityRegistries,
            List<RootRoleMappingConfig> rootRoleMappingConfigs, RoleMappingTable roleMappingTable,
            IMmdNodeInstance rootNodeInstance, Id rootNodeId
    ) {
        List<List<Object>> roleMappings = new ArrayList<>();

        // The root node's name fills both the node and the type column of each row.
        String rootNodeName = rootNodeInstance.getNode().getName();
        NodePath rootNodePath = rootNodeInstance.getNodePath();

        // get capabilities, configured in root node
        Map<String, Capability> capabilityMap = capabilityRegistries.getRegistryForNodeInstance(rootNodeInstance).getCapabilities().stream()
                .collect(Collectors.toMap(Capability::getName, c -> c, (a, b) -> a, TreeMap::new));

        // explicit config
        for (RootRoleMappingConfig config : rootRoleMappingConfigs) {
            for (String capabilityName : config.getCapability()) {
                // Unknown capability names are logged with the available names and skipped instead
                // of failing the import.
                Capability capability = capabilityMap.get(capabilityName);
                if (capability == null) {
                    log.warn("The capability with name {} does not exists for node {}: available capabilities: {}", capabilityName, rootNodeName, capabilityMap.keySet());
                    continue;
                }

                // Each found capability is paired with each configured role, so a config naming 2
                // capabilities and 3 roles gives 6 rows, all using the config's granting strategy.
                for (String role : config.getRole()) {
                    // Values follow the column order of the insert: node, path, type, node id,
                    // capability id, role name, granting strategy.
                    roleMappings.add(asList(rootNodeName, rootNodePath, rootNodeName, rootNodeId, capability.getId(), role, config.getGrantingStrategy()));
                }
            }
        }

        // map each remaining capability to a role named after it
        if (mapAllCapabilities) {
            // Collects every role name from all configs, with duplicates removed.
            Set<String> roles = rootRoleMappingConfigs.stream()
                    .flatMap(c -> c.getRole().stream())
                    .collect(Collectors.toSet());

            // A capability is skipped when its name matches a configured role; for example, if
            // some config lists role "read", the capability named "read" gets no automatic row.
            capabilityMap.values().stream()
                    .filter(c -> !roles.contains(c.getName()))
                    .forEach(capability -> roleMappings.add(asList(rootNodeName, rootNodePath, rootNodeName, rootNodeId, capability.getId(), capability.getName(), GrantingStrategy.GRANT)));
        }

        return insertRoleMappings(conn, roleMappingTable, roleMappings);
    }

    private int insertRoleMappings(DbConnection conn, RoleMappingTable roleMappingTable, List<List<Object>> roleMappings) {
        // With no rows, the database is not touched and 0 is returned.
        if (roleMappings.isEmpty()) {
            return 0;
        }

        // The supplier builds a new insert with the column list matching each row list; the role
        // is written through the string-typed role field, since rows hold role names.
        Supplier<InsertValuesStepN<Record>> insertRoleMappings = () -> conn.getDsl().insertInto(roleMappingTable)
                .columns(asList(
                        roleMappingTable.getNodeField(), roleMappingTable.getPathField(), roleMappingTable.getTypeField(),
                        roleMappingTable.getMdNodeIdField(), roleMappingTable.getCapabilityIdField(), roleMappingTable.getRoleStringField(),
                        roleMappingTable.getGrantingStrategyField()
                ));

        // The returned count of inserted rows is the value passed back to lockInitRoleMappings.
        int inserted = conn.insertMultiValue(roleMappingTable, insertRoleMappings, roleMappings);
        // Table statistics are refreshed only when rows were actually inserted.
        if (inserted > 0) {
            conn.analyze(analyze()
                    .tables(roleMappingTable)
            );
        }
        return inserted;
    }
}
