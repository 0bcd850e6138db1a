/*
 * Builds a comparison session for a node set. It loads the set's ancestor rows into a temporary
 * table, picks the ancestor most of the set's nodes share as the closest common parent, and
 * collects the nodes the set references plus the ancestor paths at or below that parent. It then
 * uses those two sets to choose which embedded properties under the parent get compared. The
 * session keeps the temporary table so later queries can filter ids against it through
 * whereCondition.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.compare.ComparedNodeProperties;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.impl.DSL;

@RequiredArgsConstructor
public class NodeSetCompareSessionFactory {

    private final IMmdModel mmdModel;
    private final DSLContext dsl;
    private final NodeSetRepository nodeSetRepository;

    /**
     * Returns null when no common parent is found, which happens when the temporary table is
     * empty, for example when the set references no comparable nodes. The table is still created
     * in that case. The two instance sets must be built before the property filter runs, because
     * the filter lambda looks them up for every embedded instance and property.
     */
    public @Nullable NodeSetCompareSession createSession(Id nodeSetId) {

        var tempAncestorTable = nodeSetRepository.initTemporaryAncestorTable(nodeSetId, n -> n.getPersistence().comparable());
        var closestCommonParent = getCommonParentNodeCoordinate(tempAncestorTable);
        if (closestCommonParent == null) {
            return null;
        }

        // Distinct base paths are the nodes the set points at directly. Each path must resolve in
        // the model, since getRequiredNodeInstance is used.
        var requestedNodeInstances = dsl.selectDistinct(tempAncestorTable.getBasePathField())
                .from(tempAncestorTable)
                .fetchStream()
                .map(result -> mmdModel.getRequiredNodeInstance(result.value1()))
                .collect(Collectors.toSet());

        // Keeps only ancestor rows whose depth is at least the size of the common parent's
        // getMmdNodeInstances() minus one. For example, with a size of 3, rows with depth 2 or
        // more stay and shallower ancestors are dropped.
        var allPathsToRequestedNodeInstances = dsl.select(tempAncestorTable.getAncestorPathField())
                .from(tempAncestorTable)
                .where(tempAncestorTable.getAncestorDepthField().ge(closestCommonParent.getNodeInstance().getMmdNodeInstances().size() - 1))
                .fetchStream()
                .map(result -> mmdModel.getRequiredNodeInstance(result.value1()))
                .collect(Collectors.toSet());

        var propertiesToCompare = ComparedNodeProperties.embeddedPropertiesByInstance(
                closestCommonParent.getNodeInstance(),
                (instance, property) -> {
                    // A simple property is compared only on instances the set references itself.
                    if (property.getType().isSimple()) {
                        return requestedNodeInstances.contains(instance);
                    }

                    // A non-reference object property is compared only when the instance it leads
                    // to lies on a path toward some referenced node. Any other property kind
                    // aborts the whole session build.
                    if (IMmdProperty.OBJECT.and(Predicate.not(IMmdProperty.REFERENCE)).test(property)) {
                        return allPathsToRequestedNodeInstances.contains(instance.traverseEmbeddedProperty(property));
                    }

                    throw new IllegalStateException("Unsupported property type " + property + " on " + instance.getNode());
                });

        return new NodeSetCompareSession(tempAncestorTable, closestCommonParent, requestedNodeInstances, allPathsToRequestedNodeInstances, propertiesToCompare);
    }

    /**
     * Find the first common parent of the instances.
     * We follow the logic:
     * 1. The most common parent is the one which occures most often.
     * 2. It's the deepest one.
     */
    private MdNodeCoordinate getCommonParentNodeCoordinate(TemporaryAncestorTable tempAncestorTable) {
        // Rows are grouped per ancestor and ranked by how many base rows fall under each. For
        // example, if two referenced nodes share both a root at depth 0 and a parent at depth 1,
        // both ancestors count 2, so the tie goes to the larger depth and the parent is chosen. An
        // empty table yields null.
        return dsl.select(tempAncestorTable.getAncestorIdField(), tempAncestorTable.getAncestorPathField())
                .from(tempAncestorTable)
                .groupBy(tempAncestorTable.getAncestorIdField(), tempAncestorTable.getAncestorPathField())
                .orderBy(
                    DSL.count(tempAncestorTable.getBaseIdField()).desc(),
                    DSL.max(tempAncestorTable.getAncestorDepthField()).desc()
                ).limit(1)
                .fetchOptional()
                .map(result ->
                        MdNodeCoordinate.of(
                                mmdModel.getRequiredNodeInstance(result.value2()),
                                result.value1()
                        )
                ).orElse(null);
    }

    @Value
    public static class NodeSetCompareSession {
        TemporaryAncestorTable temporaryAncestorTable;
        MdNodeCoordinate closestCommonParent;
        Set<IMmdNodeInstance> requestedNodeInstances;
        Set<IMmdNodeInstance> neededPaths;
        Collection<ComparedNodeProperties> propertiesToCompare;

        /**
         * The condition is built as a subquery against the temporary table, so it is only valid
         * while that table exists on the same connection.
         */
        public Function<Field<Id>, Condition> whereCondition(DSLContext dsl) {
            return id -> id.in(dsl.select(temporaryAncestorTable.getAncestorIdField()).from(temporaryAncestorTable));
        }
    }

}
