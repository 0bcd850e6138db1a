/*
 * Counts, for each requested ancestor node id, how many descendant base nodes under each node
 * instance have a draft row or a validation row. The tables to query come from the model: each
 * node instance below the requested type contributes its root super node's table set. For each
 * table set, one grouped select is built over the ancestor table semi-joined with the draft or
 * validations table. These selects are chained with unionAll, and the rows are folded into an id
 * -> node instance -> count map. Both public methods first check a persistence flag on the root
 * super node and return an empty result when it is off.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.IdToSingleResultImpl;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.NodeDbValidationsTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Record3;
import org.jooq.SelectHavingStep;
import org.jooq.TableLike;
import org.jooq.impl.DSL;

/**
 * Für jeden requested type müssen wir die (tiefen) unter ihm niedergelegenen
 * Typen bestimmen, damit wir die Anzahl der Drafts bei ihnen checken.
 */
@RequiredArgsConstructor
public class DeepInfoComposer {
    private final DSLContext dsl;
    private final MmdDbStructuresProvider dbStructuresProvider;
    private final IMmdModel mmdModel;

    /**
     * In the draft variant, a base node is counted only if its id appears in the draft table. The
     * semi-join keeps at most one row per ancestor row however many draft rows match, so several
     * drafts of one node count once.
     */
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepDraftsCount(TypeRequest sourceType, Collection<Id> sourceNodeIds) {
        if (!sourceType.getRootSuperNode().getPersistence().computableDeepDraftAndValidations()) {
            return IdToSingleResult.emptyResult();
        }
        List<NodeDbTables> tablesToQuery = getTablesToQuery(sourceType);

        SelectHavingStep<Record3<Id, NodePath, Integer>> union = createTableUnion(sourceType, sourceNodeIds, tablesToQuery,
                (ancestorTable, tables) -> {
                    NodeDbDraftTable draftTable = tables.getDraftTable();
                    return ancestorTable
                            .leftSemiJoin(draftTable)
                            .on(ancestorTable.getBaseIdField().eq(draftTable.getIdField()));
                });

        return selectDeepData(union);
    }

    /**
     * Same shape as the draft count, but gated by hasValidations. The table list itself is still
     * filtered by computableDeepDraftAndValidations in getTablesToQuery.
     */
    public IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> getDeepConstraintViolationsCount(TypeRequest sourceType, Collection<Id> sourceNodeIds) {
        if (!sourceType.getRootSuperNode().getPersistence().hasValidations()) {
            return IdToSingleResult.emptyResult();
        }
        List<NodeDbTables> tablesToQuery = getTablesToQuery(sourceType);

        SelectHavingStep<Record3<Id, NodePath, Integer>> union = createTableUnion(sourceType, sourceNodeIds, tablesToQuery,
                (ancestorTable, tables) -> {
                    NodeDbValidationsTable validationsTable = tables.getValidationsTable();
                    return ancestorTable
                            .leftSemiJoin(validationsTable)
                            .on(ancestorTable.getBaseIdField().eq(validationsTable.getIdField()));
                });

        return selectDeepData(union);
    }

    private List<NodeDbTables> getTablesToQuery(TypeRequest sourceType) {
        // Only the first node instance of the request picks the descendants, and an empty instance
        // set makes next() throw NoSuchElementException. Several instances can share a root super
        // node, so distinct keeps one table set per root node.
        IMmdNodeInstance nodeInstance = sourceType.getNodeInstances().iterator().next();
        return mmdModel.getNodeInstances().stream()
                .filter(ni -> ni.isDescendantOf(nodeInstance))
                .map(ni -> ni.getNode().getRootSuperNode())
                .filter(node -> node.getPersistence().computableDeepDraftAndValidations())
                .distinct()
                .map(n -> dbStructuresProvider.getTablesContainer().getTablesForNode(n))
                .collect(Collectors.toList());
    }

    /**
     *
     * @param sourceType what we are selecting
     * @param sourceIds what to select
     * @param tablesToQuery what tables to use in both dimensions
     *
     * @param from funkce, která vrátí Table podle ancestorTable pro join
     */
    private SelectHavingStep<Record3<Id, NodePath, Integer>> createTableUnion(TypeRequest sourceType, Collection<Id> sourceIds, List<NodeDbTables> tablesToQuery, BiFunction<NodeAncestorTable, NodeDbTables, TableLike<?>> from) {
        // Stays null when no table set qualifies, and selectDeepData turns that into an empty
        // result.
        SelectHavingStep<Record3<Id, NodePath, Integer>> unionOfTables = null;

        for (var tables: tablesToQuery) {
            NodeAncestorTable nodeAncestorTable = tables.getNodeAncestorTable();
            Set<NodePath> nodePaths = sourceType.getNodeInstances().stream().map(IMmdNodeInstance::getNodePath).collect(Collectors.toSet());
            // Keeps rows whose ancestor is a requested id and whose ancestor path is one of the
            // request's instance paths. Grouping by ancestor id and base path gives one count per
            // source id and descendant path. Example: source id 7 with three drafted descendants
            // at path P and one at Q yields (7, P, 3) and (7, Q, 1).
            SelectHavingStep<Record3<Id, NodePath, Integer>> select = dsl.select(nodeAncestorTable.getAncestorIdField(), nodeAncestorTable.getBasePathField(), DSL.count(nodeAncestorTable.getBaseIdField()))
                    .from(from.apply(nodeAncestorTable, tables))
                    .where(nodeAncestorTable.getAncestorIdField().in(sourceIds), nodeAncestorTable.getAncestorPathField().in(nodePaths))
                    .groupBy(nodeAncestorTable.getAncestorIdField(), nodeAncestorTable.getBasePathField());
            // The first select becomes the base of the union, and later ones are attached to it
            // with unionAll.
            if (unionOfTables == null) {
                unionOfTables = select;
            } else {
                unionOfTables.unionAll(select);
            }
        }

        return unionOfTables;
    }

    private IdToSingleResult<Id, Map<IMmdNodeInstance, Integer>> selectDeepData(SelectHavingStep<Record3<Id, NodePath, Integer>> union) {
        if (union == null) {
            return IdToSingleResult.emptyResult();
        }
        // Groups rows by ancestor id, then maps each base path through the model to a node
        // instance with its count. toMap throws IllegalStateException if two rows for one id
        // resolve to the same instance.
        Map<Id, Map<IMmdNodeInstance, Integer>> result = union
                .fetchStream()
                .collect(Collectors.groupingBy(Record3::value1, Collectors.toMap(idNodePathIntegerRecord3 -> mmdModel.getRequiredNodeInstance(idNodePathIntegerRecord3.value2()), Record3::value3)));

        return new IdToSingleResultImpl<>(result);
    }
}
