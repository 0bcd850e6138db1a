/*
 * Maintains a per-type ancestor table in which each row links a base node to one of its ancestors,
 * itself included, with depth, distance and recursive-depth columns. Rows are written by INSERT
 * ... SELECT statements over an identities table: a one-row VALUES table for a single node, or
 * published rows plus NEW draft rows for a full recalculation. For each identity, the parent
 * type's ancestor rows are copied with distance plus one; for recursive types, the rows of a
 * same-type parent are copied too; then a self row is added. Because a self row needs the row for
 * its own parent, recursive chains are filled one level per pass.
 */
package com.garnolor.one.metadata.db.impl.draft;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeAncestorTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.function.Function;

import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;
import lombok.Value;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.InsertValuesStep9;
import org.jooq.Record;
import org.jooq.Record4;
import org.jooq.Record5;
import org.jooq.Record9;
import org.jooq.Select;
import org.jooq.SelectConditionStep;
import org.jooq.SelectJoinStep;
import org.jooq.Table;
import org.jooq.impl.DSL;

import static org.jooq.impl.DSL.inline;
import static org.jooq.impl.DSL.partitionBy;
import static org.jooq.impl.DSL.row;
import static org.jooq.impl.DSL.rowNumber;
import static org.jooq.impl.DSL.val;

@RequiredArgsConstructor
public class AncestorRepository {
    private final DbConnection connection;
    /**
     * Resolves the ancestor, published and draft tables for a node instance or node; a null lookup
     * makes recalculate and the private insert return 0 without writing anything.
     */
    private final MmdDbTablesContainer tablesContainer;


    /**
     * Passing null as the level makes the private overload run the parent copy, the recursive copy
     * and the self row once each, instead of level by level.
     */
    public void insertAncestors(Id id, IMmdNodeInstance nodeInstance, IMmdNode concreteType, Id parentId) {
        NodeIdentitiesSTO identities = singleIdentity(id, nodeInstance, concreteType, parentId);
        insertAncestors(nodeInstance, identities, null);
    }

    /**
     * Rebuilds every ancestor row whose base path equals the instance's node path and returns how
     * many self rows were inserted; rows copied from parents are not counted, because each level
     * returns only its self-row insert count.
     */
    public int recalculate(IMmdNodeInstance nodeInstance) {
        NodeDbTables tablesForNodeInstance = tablesContainer.getTablesForNodeInstance(nodeInstance);
        if (tablesForNodeInstance == null) {
            return 0;
        }
        NodeAncestorTable myAncestors = tablesForNodeInstance.getNodeAncestorTable();
        // The delete must come first: the inserts anti-join on existing rows per base id, so stale
        // rows would stop those nodes from being refilled.
        connection.getDsl().deleteFrom(myAncestors)
                .where(myAncestors.getBasePathField().eq(nodeInstance.getNodePath()))
                .execute();

        int records = 0;
        // The same identities table (published ids plus NEW draft rows at this path) is reused by
        // every level.
        NodeIdentitiesSTO identities = nodeIdentities(nodeInstance, t -> t.getPathField().eq(nodeInstance.getNodePath()));
        // insert level by level until a level adds no more rows
        for (int level = 0; ; level++) {
            // Example for a recursive type nested A > B > C: level 0 copies the parent type's rows
            // and adds A's self row, level 1 copies A's rows into B and adds B's self row, level 2
            // does the same for C, and level 3 copies nothing and returns 0; a non-recursive type
            // stops at level 1.
            int levelRecords = insertAncestors(nodeInstance, identities, level);
            if (levelRecords == 0) {
                break;
            }
            records += levelRecords;
        }
        return records;
    }

    /**
     * A null level means one pass doing all steps. Level 0 runs the parent-type copy and the self
     * rows. Higher levels run the recursive copy and, only if it added rows, the self rows. The
     * result is always the self-row insert count.
     */
    private int insertAncestors(IMmdNodeInstance nodeInstance,
                                NodeIdentitiesSTO identities,
                                Integer level) {
        NodeDbTables tablesForNodeInstance = tablesContainer.getTablesForNodeInstance(nodeInstance);
        if (tablesForNodeInstance == null) {
            return 0;
        }
        NodeAncestorTable myAncestors = tablesForNodeInstance.getNodeAncestorTable();
        // The parent-type copy runs before the self rows so the self-row query can find each
        // identity's row for its parent.
        if (nodeInstance.getParentInstance() != null && (level == null || level == 0)) {
            AncestorsFromParentSTO ancestorsFromParent = ancestorsFromParent(identities, nodeInstance.getParentInstance(), null);
            insertIntoAncestors(myAncestors)
                    .select(ancestorsFromParent.getSelect())
                    .onDuplicateKeyIgnore()
                    .execute();
        }
        int recursiveRecords = 0;
        // Passing the node's own table as the anti-join target limits the copy to identities with
        // no rows yet, so each pass reaches only children whose same-type parent was completed
        // earlier.
        if (nodeInstance.hasRecursiveProperties() && (level == null || level > 0)) {
            AncestorsFromParentSTO ancestorsFromParent = ancestorsFromParent(identities, nodeInstance, myAncestors);
            recursiveRecords += insertIntoAncestors(myAncestors)
                    .select(ancestorsFromParent.getSelect())
                    .onDuplicateKeyIgnore()
                    .execute();
        }
        // Self rows depend on parent rows, so at higher levels they are tried only when the
        // recursive copy added something.
        if (level == null || level == 0 || recursiveRecords > 0) {
            AncestorsFromParentSTO ancestorsFromIdentities = ancestorsFromIdentities(identities, nodeInstance, myAncestors);
            return insertIntoAncestors(myAncestors)
                    .select(ancestorsFromIdentities.getSelect())
                    .onDuplicateKeyIgnore()
                    .execute();
        }
        return 0;
    }

    /**
     * The nine columns follow the same order as both select lists below; INSERT ... SELECT matches
     * them by position.
     */
    private InsertValuesStep9<Record, Id, NodePath, Id, String, NodePath, String, Integer, Integer, Integer> insertIntoAncestors(NodeAncestorTable ancestor) {
        return connection.getDsl()
                .insertInto(ancestor,
                        ancestor.getBaseIdField(),
                        ancestor.getBasePathField(),
                        ancestor.getAncestorIdField(),
                        ancestor.getAncestorNodeField(),
                        ancestor.getAncestorPathField(),
                        ancestor.getAncestorTypeField(),
                        ancestor.getAncestorDepthField(),
                        ancestor.getAncestorDistanceField(),
                        ancestor.getAncestorRecursiveDepthField());
    }

    /**
     * The parent's table is aliased "parent" because, in the recursive case, it is the same table
     * as the unaliased anti-join target. Each ancestor of the parent becomes an ancestor of the
     * identity one step further away; depth and recursive depth are kept as they are.
     */
    private AncestorsFromParentSTO ancestorsFromParent(NodeIdentitiesSTO identities,
                                                       IMmdNodeInstance parentNodeInstance,
                                                       @Nullable NodeAncestorTable myAncestors) {
        NodeAncestorTable parent = tablesContainer.getTablesForNodeInstance(parentNodeInstance).getNodeAncestorTable().as("parent");
        SelectJoinStep<Record9<Id, NodePath, Id, String, NodePath, String, Integer, Integer, Integer>> parentAncestors = DSL
                .select(identities.getIdField(),
                        identities.getPathField(),
                        parent.getAncestorIdField(),
                        parent.getAncestorNodeField(),
                        parent.getAncestorPathField(),
                        parent.getAncestorTypeField(),
                        parent.getAncestorDepthField(),
                        parent.getAncestorDistanceField().add(DSL.one()),
                        parent.getAncestorRecursiveDepthField())
                .from(parent)
                .join(identities.getTable()).on(identities.getParentIdField().eq(parent.getBaseIdField()));
        if (myAncestors != null) {
            // The anti join drops any identity that already has ancestor rows, so a later pass
            // does not copy a parent into it again.
            parentAncestors = parentAncestors.leftAntiJoin(myAncestors).on(identities.getIdField().eq(myAncestors.getBaseIdField()));
        }

        return new AncestorsFromParentSTO(parentAncestors, parent);
    }

    /**
     * Builds each identity's self row: the node is its own ancestor at distance 0, named by the
     * root super node.
     */
    private AncestorsFromParentSTO ancestorsFromIdentities(NodeIdentitiesSTO identities,
                                                           IMmdNodeInstance nodeInstance,
                                                           NodeAncestorTable myAncestors) {
        // The parent row is read from the node's own table: it is the row with the identity as
        // base and its parent id as ancestor, inserted by one of the copy steps.
        NodeAncestorTable parent = tablesContainer.getTablesForNodeInstance(nodeInstance).getNodeAncestorTable();
        // Depth is the parent's depth plus one, or 0 with no parent row. Recursive depth grows
        // only when the parent's path equals the identity's: a parent with depth 2, recursive
        // depth 1 and the same path gives 3 and 2, while another path gives 3 and 0. The where
        // clause keeps only roots and identities whose parent row exists.
        SelectConditionStep<Record9<Id, NodePath, Id, String, NodePath, String, Integer, Integer, Integer>> parentAncestors = DSL
                .select(identities.getIdField(),
                        identities.getPathField(),
                        identities.getIdField(),
                        DSL.val(nodeInstance.getNode().getRootSuperNode().getName(), parent.getAncestorNodeField().getDataType()),
                        identities.getPathField(),
                        identities.getTypeField(),
                        DSL.coalesce(parent.getAncestorDepthField().add(DSL.one()), DSL.zero()),
                        DSL.zero(),
                        DSL.when(parent.getAncestorPathField().eq(identities.getPathField()), parent.getAncestorRecursiveDepthField().add(DSL.one()))
                                .otherwise(DSL.zero()))
                .from(identities.getTable())
                .leftAntiJoin(myAncestors).on(identities.getIdField().eq(myAncestors.getBaseIdField()).and(identities.getIdField().eq(myAncestors.getAncestorIdField())))
                .leftJoin(parent).on(identities.getIdField().eq(parent.getBaseIdField()).and(identities.getParentIdField().eq(parent.getAncestorIdField())))
                .where(parent.getBaseIdField().isNotNull().or(identities.getParentIdField().isNull()));

        return new AncestorsFromParentSTO(parentAncestors, parent);
    }

    /**
     * Pairs a select with the table it reads parent rows from; only the select is used here.
     */
    @Value
    private static class AncestorsFromParentSTO {
        Select<Record9<Id, NodePath, Id, String, NodePath, String, Integer, Integer, Integer>> select;
        NodeAncestorTable table;
    }

    /**
     * Wraps one node's id, path, concrete type name and parent id in a one-row VALUES table typed
     * by the published columns, so the same insert queries serve a single node and a full
     * recalculation.
     */
    private NodeIdentitiesSTO singleIdentity(Id id, IMmdNodeInstance nodeInstance, IMmdNode concreteType, Id parentId) {
        NodeDbPublishedTable published = tablesContainer.getTablesForNodeInstance(nodeInstance).getPublishedTable();
        Table<Record4<Id, NodePath, String, Id>> values = DSL
                .values(row(
                        val(id, published.getIdField()),
                        val(nodeInstance.getNodePath(), published.getPathField()),
                        val(concreteType.getName(), published.getTypeField()),
                        val(parentId, published.getParentIdField()))
                ).as("identities", "id", "path", "type", "parent_id");

        NodeDbPublishedTable publishedTable = tablesContainer.getTablesForNodeInstance(nodeInstance).getPublishedTable();
        return new NodeIdentitiesSTO(values,
                values.field(0, publishedTable.getIdField().getDataType()),
                values.field(1, publishedTable.getPathField().getDataType()),
                values.field(2, publishedTable.getTypeField().getDataType()),
                values.field(3, publishedTable.getParentIdField().getDataType()));
    }

    /**
     * The whereCondition is applied alike to the published and the draft table, which share the
     * NodeDataDbTable type.
     */
    private NodeIdentitiesSTO nodeIdentities(IMmdNodeInstance nodeInstance, Function<NodeDataDbTable<?, ?>, Condition> whereCondition) {
        NodeDbTables nodeDbTables = tablesContainer.getTablesForNodeInstance(nodeInstance);

        NodeDbPublishedTable published = nodeDbTables.getPublishedTable();
        // keep only one published row per id
        Field<Integer> rownumberField = rowNumber().over(partitionBy(published.getIdField())).as("rownumber");
        // p1 becomes a derived table, so its columns are read back through p1.field when filtering
        // on the row number.
        SelectConditionStep<Record5<Id, NodePath, String, Id, Integer>> p1 = DSL.select(
                published.getIdField(),
                published.getPathField(),
                published.getTypeField(),
                published.getParentIdField(),
                rownumberField)
                .from(published)
                .where(whereCondition.apply(published));

        SelectConditionStep<Record4<Id, NodePath, String, Id>> publishedSelect = DSL.select(
                p1.field(published.getIdField()),
                p1.field(published.getPathField()),
                p1.field(published.getTypeField()),
                p1.field(published.getParentIdField()))
                .from(p1)
                .where(p1.field(rownumberField).eq(1));

        NodeDbDraftTable draft = nodeDbTables.getDraftTable();
        // Only NEW drafts are added; nodes with other draft change types contribute just their
        // published row, if any.
        SelectConditionStep<Record4<Id, NodePath, String, Id>> draftSelect = DSL.select(
                draft.getIdField(),
                draft.getPathField(),
                draft.getTypeField(),
                draft.getParentIdField())
                .from(draft)
                .where(draft.getChangeTypeField().eq(inline(ChangeType.NEW)),
                        whereCondition.apply(draft));
        // UNION ALL keeps an id found in both parts twice; the inserts skip rows that clash with a
        // key through ON DUPLICATE KEY IGNORE.
        Table<Record4<Id, NodePath, String, Id>> identities = publishedSelect.unionAll(draftSelect).asTable("identities");
        return new NodeIdentitiesSTO(identities,
                identities.field(0, published.getIdField().getDataType()),
                identities.field(1, published.getPathField().getDataType()),
                identities.field(2, published.getTypeField().getDataType()),
                identities.field(3, published.getParentIdField().getDataType()));
    }

    /**
     * Carries an identities table with its columns fixed by position: 0 id, 1 path, 2 type, 3
     * parent id.
     */
    @Value
    public static class NodeIdentitiesSTO {
        Table<?> table;
        Field<Id> idField;
        Field<NodePath> pathField;
        Field<String> typeField;
        Field<Id> parentIdField;
    }

    /**
     * Deletes by base id only, in the table found from the root super node; rows where a deleted
     * node is an ancestor of another base stay unless the condition also selects those bases.
     */
    public void deleteAncestors(IMmdNode rootSuperNode, Function<Field<Id>, Condition> idCondition) {
        NodeAncestorTable ancestors = tablesContainer.getTablesForNode(rootSuperNode).getNodeAncestorTable();
        connection.getDsl().deleteFrom(ancestors)
                .where(idCondition.apply(ancestors.getBaseIdField()))
                .execute();
    }
}
