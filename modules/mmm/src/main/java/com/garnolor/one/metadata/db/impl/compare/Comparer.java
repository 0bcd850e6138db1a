/*
 * compare registers a session and starts compareLevel on the top-level definition with no parent
 * selectors or results and empty parent id sets. compareLevel reads each side through read, pairs
 * the nodes by id, and lets row build one insert per pair. It then recurses into the child
 * definitions, passing its own selectors, level results and surviving ids, so each level is read
 * and filtered under the previous one. The where condition is applied only on the top level, after
 * its rows are written and before recursion, so that only children of kept nodes are compared.
 */
package com.garnolor.one.metadata.db.impl.compare;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.CompareSessionRegistry;
import com.garnolor.one.metadata.db.impl.select.SelectComposer;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition.ComparedMdNodesListsPairDefinition;
import com.garnolor.one.metadata.md.intfc.compare.NodeVersionsCompareType;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SubNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelIdToSingleResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.impl.DSL;

/**
 * Compares two versions of a set of nodes and stores the result as a compare session: level by level (the
 * compared nodes, then their embedded children), the left and right versions are read, paired by id, and one row
 * per pair is written to the node's compare table with both sides' ids, parents, paths, types and compared values
 * and the pair's compare type (LEFT_ONLY, RIGHT_ONLY, CHANGED or SAME).
 */
public class Comparer {

    private final MmdDbStructuresProvider structuresProvider;
    private final IMdTransaction transaction;
    private final DbConnection connection;
    private final CompareSessionRegistry compareSessionRegistry;

    /**
     * The select composer of the raw (unwrapped) read transaction is accepted for the callers' sake; nodes are read
     * through the transaction.
     */
    public Comparer(MmdDbStructuresProvider structuresProvider, IMdTransaction transaction, DbConnection connection,
                    CompareSessionRegistry compareSessionRegistry, SelectComposer selectComposer) {
        this.structuresProvider = structuresProvider;
        this.transaction = transaction;
        this.connection = connection;
        this.compareSessionRegistry = compareSessionRegistry;
    }

    /**
     * @param whereCondition restricts the compared nodes (of the top level) by their id
     */
    public CompareSessionInfo.CompareSessionId compare(ComparedSetDefinition definition, Function<Field<Id>, Condition> whereCondition) {
        // The session is registered before any row is written; its id is stamped on every row of
        // every level.
        CompareSessionInfo session = compareSessionRegistry.registerCompareSession(definition.getComparedNodes());
        ComparedMdNodesListsPairDefinition top = definition.getComparedListsDefinitions(transaction);
        // The empty id sets mean top-level rows get their parent ids only from row, never from the
        // putIfAbsent step.
        compareLevel(top, null, null, null, null, Collections.emptySet(), Collections.emptySet(), session.getSessionId(), whereCondition);
        return session.getSessionId();
    }

    private void compareLevel(ComparedMdNodesListsPairDefinition levelDefinition,
                              MetadataSelector<?> leftParentSelector, MetadataSelector<?> rightParentSelector,
                              ParentLevelResult leftParentResult, ParentLevelResult rightParentResult,
                              Set<Id> leftParentIds, Set<Id> rightParentIds,
                              CompareSessionInfo.CompareSessionId sessionId, Function<Field<Id>, Condition> whereCondition) {
        // Returning here also skips all child definitions below this node, since the recursion
        // happens further down.
        NodeDbTables tables = structuresProvider.getTablesContainer().getTablesForNode(levelDefinition.getNode());
        if (tables == null || tables.getCompareTable() == null) {
            // nodes stored within their parent have no compare table of their own
            return;
        }
        // Child selectors are built from the parent level's selector and result, so a child level
        // only reads children of what the parent level read.
        MetadataSelector<?> leftSelector = levelDefinition.getLeftSelector(leftParentSelector, leftParentResult);
        MetadataSelector<?> rightSelector = levelDefinition.getRightSelector(rightParentSelector, rightParentResult);
        Level left = read(levelDefinition.getParentEmbeddedProperty(), leftSelector);
        Level right = read(levelDefinition.getParentEmbeddedProperty(), rightSelector);

        // The merge function keeps the first node if an id repeats. LinkedHashMap keeps the read
        // order, which becomes the insert order.
        Map<Id, IMdNode> leftById = left.nodes.stream().collect(Collectors.toMap(IMdNode::getId, n -> n, (a, b) -> a, LinkedHashMap::new));
        Map<Id, IMdNode> rightById = right.nodes.stream().collect(Collectors.toMap(IMdNode::getId, n -> n, (a, b) -> a, LinkedHashMap::new));
        // removeIf on the values view removes whole map entries. For example, with left parents
        // {P1}, a left child whose parent is P2 is dropped, and any row for it comes from the
        // right side only.
        if (levelDefinition.getParentEmbeddedProperty() != null) {
            // only children of the compared parents are kept
            leftById.values().removeIf(n -> !leftParentIds.contains(n.getParentId()));
            rightById.values().removeIf(n -> !rightParentIds.contains(n.getParentId()));
        }
        // The union puts left ids first, then right-only ids. For example, left {A,B} and right
        // {B,C} give A, B, C: A is LEFT_ONLY, B is paired, C is RIGHT_ONLY.
        Set<Id> ids = new LinkedHashSet<>(leftById.keySet());
        ids.addAll(rightById.keySet());

        NodeCompareDbTable table = tables.getCompareTable();
        DSLContext dsl = connection.getDsl();
        for (Id id : ids) {
            Map<Field<?>, Object> values = row(table, sessionId, leftById.get(id), rightById.get(id), levelDefinition);
            // a node on one side only is read under its compared parent, by the parent's ids on both sides
            Id parentId = (leftById.containsKey(id) ? leftById : rightById).get(id).getParentId();
            if (leftParentIds.contains(parentId)) {
                values.putIfAbsent(table.getParentIdField().getLeft(), parentId);
            }
            if (rightParentIds.contains(parentId)) {
                values.putIfAbsent(table.getParentIdField().getRight(), parentId);
            }
            // One insert statement per pair; rows are not batched.
            dsl.insertInto(table).set(values).execute();
        }
        // Rows of this session whose id fails the condition are deleted. The id tested is the
        // right id, or the left id when there is no right one. The surviving ids are then read
        // back and the maps trimmed to them, so the recursion below sees only the kept parents.
        if (levelDefinition.getParentEmbeddedProperty() == null && whereCondition != null) {
            dsl.deleteFrom(table)
                    .where(table.getSessionIdField().eq(sessionId))
                    .and(DSL.not(whereCondition.apply(DSL.coalesce(table.getIdField().getRight(), table.getIdField().getLeft()))))
                    .execute();
            // For one-sided rows the selected column holds null, so the sets may contain null;
            // retainAll still keeps only ids that remain.
            Set<Id> keptLeft = new HashSet<>(dsl.select(table.getIdField().getLeft()).from(table)
                    .where(table.getSessionIdField().eq(sessionId)).fetch(table.getIdField().getLeft()));
            Set<Id> keptRight = new HashSet<>(dsl.select(table.getIdField().getRight()).from(table)
                    .where(table.getSessionIdField().eq(sessionId)).fetch(table.getIdField().getRight()));
            leftById.keySet().retainAll(keptLeft);
            rightById.keySet().retainAll(keptRight);
        }

        for (ComparedMdNodesListsPairDefinition child : levelDefinition.getChildDefinitions()) {
            // The key sets passed here are the maps trimmed above; they become the parent id sets
            // that filter and attach the child level's rows.
            compareLevel(child, leftSelector, rightSelector, left.result, right.result, leftById.keySet(), rightById.keySet(), sessionId, whereCondition);
        }
    }

    /**
     * The unchecked cast lets values of any property type be put into the pair's fields.
     */
    @SuppressWarnings("unchecked")
    private Map<Field<?>, Object> row(NodeCompareDbTable table, CompareSessionInfo.CompareSessionId sessionId, IMdNode left, IMdNode right,
                                      ComparedMdNodesListsPairDefinition levelDefinition) {
        Map<Field<?>, Object> values = new HashMap<>();
        values.put(table.getSessionIdField(), sessionId);
        boolean changed = false;
        if (left != null) {
            values.put(table.getIdField().getLeft(), left.getId());
            values.put(table.getParentIdField().getLeft(), left.getParentId());
            values.put(table.getPathField().getLeft(), left.getNodePath());
            values.put(table.getTypeField().getLeft(), left.getConcreteType().getName());
        }
        if (right != null) {
            values.put(table.getIdField().getRight(), right.getId());
            values.put(table.getParentIdField().getRight(), right.getParentId());
            values.put(table.getPathField().getRight(), right.getNodePath());
            values.put(table.getTypeField().getRight(), right.getConcreteType().getName());
        }
        // A property without a data field in the table is skipped: its values are not written and
        // cannot make the pair CHANGED.
        for (IMmdProperty property : levelDefinition.getSimplePropertiesToCompare()) {
            NodeCompareDbTable.FieldsPair<Object> fields = (NodeCompareDbTable.FieldsPair<Object>) table.getDataField(property);
            if (fields == null) {
                continue;
            }
            Object leftValue = value(left, property);
            Object rightValue = value(right, property);
            values.put(fields.getLeft(), leftValue);
            values.put(fields.getRight(), rightValue);
            // Objects.equals treats two nulls as equal, so a property missing on both sides counts
            // as unchanged; left "a" against right "b" sets changed.
            changed |= !Objects.equals(leftValue, rightValue);
        }
        NodeVersionsCompareType compareType;
        // One-sided cases are checked first. A pair is CHANGED when a compared value differs, or
        // when its parent, path or concrete type differs even with equal values; otherwise it is
        // SAME.
        if (left == null) {
            compareType = NodeVersionsCompareType.RIGHT_ONLY;
        } else if (right == null) {
            compareType = NodeVersionsCompareType.LEFT_ONLY;
        } else if (changed || !Objects.equals(left.getParentId(), right.getParentId()) || !Objects.equals(left.getNodePath(), right.getNodePath())
                || !Objects.equals(left.getConcreteType(), right.getConcreteType())) {
            compareType = NodeVersionsCompareType.CHANGED;
        } else {
            compareType = NodeVersionsCompareType.SAME;
        }
        values.put(table.getCompareType(), compareType);
        return values;
    }

    /**
     * Gives null both for an absent side and for a property the node does not have, so the two
     * cases compare the same.
     */
    private static Object value(IMdNode node, IMmdProperty property) {
        if (node == null) {
            return null;
        }
        IMdProperty mdProperty = node.getProperty(property);
        return mdProperty == null ? null : mdProperty.getValue();
    }

    /**
     * Nodes of one side of a level, and the result the next level's selectors are narrowed by. The level decides the read:
     * the top level (no parent property) as a list of nodes, a child level as the parents' array or single children.
     */
    private Level read(IMmdProperty parentProperty, MetadataSelector<?> selector) {
        // A non-array embedded parent property means at most one child per parent. The selector
        // must then be a SingleNodesSelector, or the cast throws. Parents without a child give
        // null entries, which are filtered out.
        if (parentProperty != null && !parentProperty.getType().asObject().isArray()) {
            LevelIdToSingleResult<?, IMdNode> result = transaction.getSubNodes((SingleNodesSelector<?>) selector);
            return new Level(result, result.stream().filter(Objects::nonNull).map(IMdNode.class::cast).collect(Collectors.toList()));
        }
        if (parentProperty != null) {
            // Counts are not requested because only the items are compared.
            LevelIdToListResult<?, IMdNode> result = transaction.getSubNodes((SubNodesSelector<?>) selector, ListResultSelector.withoutCounts());
            return new Level(result, result.itemsStream().collect(Collectors.toList()));
        }
        // No parent property means the top level, read as a plain node list through the given
        // selector.
        LevelListResult<IMdNode> result = transaction.getNodes(selector, ListResultSelector.withoutCounts());
        return new Level(result, result.stream().collect(Collectors.toList()));
    }

    /**
     * Pairs the level result, kept so child selectors can be narrowed by it, with the flat node
     * list used for pairing.
     */
    private static final class Level {
        private final ParentLevelResult result;
        private final List<IMdNode> nodes;

        private Level(ParentLevelResult result, List<IMdNode> nodes) {
            this.result = result;
            this.nodes = nodes;
        }
    }
}
