/*
 * Holds the jOOQ tables for a metadata model. There is a fixed set of system tables, built once in
 * the constructor, and one NodeDbTables group per root node whose persistence has a DB table. A
 * private map reaches each group from its root and from every recursive sub-node, so a lookup for
 * any node in a hierarchy returns the root's group. forEachTable and getTables visit the system
 * tables first, then every table of every group, while findTables searches group tables only. All
 * tables are created in the constructor and no method adds or removes them later.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistries;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistry;
import com.garnolor.one.metadata.mmd.impl.policy.PolicyConditionsCacheTable;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.jooq.Table;

import static com.garnolor.one.metadata.mmd.intfc.IMmdNode.NodeSource.RECURSIVE;

@Slf4j
public class MmdDbTablesContainer {

    /**
     * OperationSet registries.
     */
    @Getter
    private final OperationSetRegistries operationSetRegistries;

    /**
     * General db tables.
     */
    @Getter
    private final MigrationsTable migrationsTable;
    @Getter
    private final HistoryChangeTable historyChangeTable;
    @Getter
    private final RoleMappingTable roleMappingTable;
    @Getter
    private final CapabilityTable capabilityTable;
    @Getter
    private final CapabilityOperationSetTable capabilityOperationSetTable;
    @Getter
    private final CompareSessionTable compareSessionTable;
    @Getter
    private final CompareSessionUseTable compareSessionUseTable;
    @Getter
    private final SystemValidationTable systemValidationTable;
    @Getter
    private final SystemValidationRunTable systemValidationRunTable;
    @Getter
    private final PolicyConditionsCacheTable policyConditionsCacheTable;

    /**
     * Map of db tables made from model
     */
    private final MmdNodeToDbTableMapWrapper dbTables = new MmdNodeToDbTableMapWrapper();

    /**
     * The order of the system tables here has no effect; forEachTable fixes the visiting order
     * separately.
     */
    public MmdDbTablesContainer(IMmdModel model,
                                DbVersionLayer versionLayer,
                                CommonFieldTypeProvider commonFieldTypeProvider,
                                OperationSetRegistries operationSetRegistries) {
        this.operationSetRegistries = operationSetRegistries;
        // initialize static db tables
        this.migrationsTable = new MigrationsTable(commonFieldTypeProvider);
        this.historyChangeTable = new HistoryChangeTable(commonFieldTypeProvider);
        this.roleMappingTable = new RoleMappingTable(commonFieldTypeProvider);
        this.capabilityTable = new CapabilityTable(commonFieldTypeProvider);
        this.capabilityOperationSetTable = new CapabilityOperationSetTable(commonFieldTypeProvider);
        this.compareSessionTable = new CompareSessionTable(commonFieldTypeProvider);
        this.compareSessionUseTable = new CompareSessionUseTable(commonFieldTypeProvider);
        this.systemValidationTable = new SystemValidationTable(commonFieldTypeProvider);
        this.systemValidationRunTable = new SystemValidationRunTable(commonFieldTypeProvider);
        this.policyConditionsCacheTable = new PolicyConditionsCacheTable(commonFieldTypeProvider);

        // initialize entity tables from model
        for (IMmdNode mmdNode : model.getNodes()) {
            // Only root nodes are built here; sub-nodes get no group of their own and are mapped
            // to their root's group during registration.
            if (!mmdNode.getSuperNode().isPresent() && mmdNode.getPersistence().hasDbTable()) {
                // Each root group receives the operation-set registry that operationSetRegistries
                // returns for that root node.
                OperationSetRegistry operationSetRegistry = operationSetRegistries.getRegistryForNode(mmdNode);
                dbTables.registerSuperNodeTable(new NodeDbTables(mmdNode, versionLayer, commonFieldTypeProvider, operationSetRegistry));
            }
        }
    }

    /**
     * Collects into a new list, in the same order that forEachTable visits.
     */
    public Collection<Table<?>> getTables(Predicate<Table<?>> predicate) {
        ArrayList<Table<?>> tables = new ArrayList<>();
        forEachTable(t -> {
            if (predicate.test(t)) {
                tables.add(t);
            }
        });
        return tables;
    }

    /**
     * System tables come first in this fixed order, then node tables in the iteration order of the
     * group HashSet, which is not registration order.
     */
    public void forEachTable(Consumer<Table<?>> tableConsumer) {
        tableConsumer.accept(migrationsTable);
        tableConsumer.accept(historyChangeTable);
        tableConsumer.accept(roleMappingTable);
        tableConsumer.accept(capabilityTable);
        tableConsumer.accept(capabilityOperationSetTable);
        tableConsumer.accept(compareSessionTable);
        tableConsumer.accept(compareSessionUseTable);
        tableConsumer.accept(systemValidationTable);
        tableConsumer.accept(systemValidationRunTable);
        tableConsumer.accept(policyConditionsCacheTable);

        forEachNodeTable(tableConsumer);
    }

    public void forEachNodeTable(Consumer<Table<?>> tableConsumer) {
        for (NodeDbTables nodeDbTables : dbTables.getSuperNodeTables()) {
            // Each group visits its own ForNodeTable members, and asTable() turns each one into
            // the plain jOOQ Table the consumer expects.
            nodeDbTables.accept(nodeTable -> tableConsumer.accept(nodeTable.asTable()));
        }
    }

    /**
     * Only node-group tables are tested; the system tables are not part of this search.
     */
    public List<ForNodeTable> findTables(Predicate<ForNodeTable> predicate) {
        List<ForNodeTable> allTables = new ArrayList<>();
        dbTables.getSuperNodeTables().forEach(d -> d.accept(t -> {
            if (predicate.test(t)) {
                allTables.add(t);
            }
        }));
        return allTables;
    }

    /**
     * Returns null when the node is neither a registered root nor a recursive sub-node of one.
     */
    @Nullable
    public NodeDbTables getTablesForNode(IMmdNode node) {
        return dbTables.getTablesForNode(node);
    }

    /**
     * Resolves through the instance's node, so an instance of a sub-node gets its root's group.
     */
    @Nullable
    public NodeDbTables getTablesForNodeInstance(IMmdNodeInstance nodeInstance) {
        return getTablesForNode(nodeInstance.getNode());
    }

    public Collection<NodeDbTables> getTablesForNodes() {
        return dbTables.getSuperNodeTables();
    }

    /**
     * Keeps two views filled together by registerSuperNodeTable: a set with one entry per group,
     * and a map from every covered node to its group.
     */
    private static class MmdNodeToDbTableMapWrapper {

        private final Map<IMmdNode, NodeDbTables> dbTables = new HashMap<>();
        private final Set<NodeDbTables> superTables = new HashSet<>();

        NodeDbTables getTablesForNode(IMmdNode node) {
            return dbTables.get(node);
        }

        Collection<NodeDbTables> getSuperNodeTables() {
            return superTables;
        }

        /**
         * The root and each recursive sub-node are mapped to this group; a node already in the map
         * is overwritten by the later registration.
         */
        void registerSuperNodeTable(NodeDbTables nodeDbTables) {
            superTables.add(nodeDbTables);

            IMmdNode mmdNode = nodeDbTables.getRootSuperNode();
            dbTables.put(mmdNode, nodeDbTables);
            for (IMmdNode sub : mmdNode.getSubNodes(RECURSIVE)) {
                dbTables.put(sub, nodeDbTables);
            }
        }
    }
}
