/*
 * Finds child nodes whose parent reference is inconsistent and streams their ids and paths. A
 * derived table of children is built first: either published rows only, or draft rows unioned with
 * the published rows that have no draft counterpart. A derived table of parents is built the same
 * way, from the parent type, the child's own type for recursive nodes, or both. The children table
 * is then left-joined to the parents table on parent id. The query is built and run through the
 * injected DSLContext, and the tables for each node type come from the injected container. When no
 * parent table applies, every child that has a parent id is reported.
 */
package com.garnolor.one.metadata.db.impl.select;

import static com.garnolor.one.metadata.md.intfc.node.ChangeType.DELETE;
import static com.garnolor.one.metadata.md.intfc.node.ChangeType.NEW;
import static org.jooq.impl.DSL.or;

import com.garnolor.one.metadata.db.impl.select.nodes.NodesPropertiesSelectComposer.IdWithNodePath;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable.NodeInstanceDraftDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable.NodeInstancePublishedDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Value;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Record2;
import org.jooq.Record4;
import org.jooq.SelectConditionStep;
import org.jooq.SelectJoinStep;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;

@AllArgsConstructor
public class ParentExistValidationComposer {

    private final DSLContext dsl;
    private final MmdDbTablesContainer dbTables;

    /**
     * A child with a non-null parent id is reported when one of three things holds: its parent is
     * absent from the parent table, its parent is DELETE while the child is not, or its parent is
     * NEW while the child is not NEW.
     */
    public Stream<IdWithNodePath> fetchChildIdsWithDeletedParent(TypeRequest childType, boolean publishedOnly) {
        final ChildNodesSTO childNodesSTO = createChildNodesSelect(childType, publishedOnly);
        final Table<Record4<Id, Id, NodePath, ChangeType>> childNodesSelect = childNodesSTO.getSelect();
        final SelectJoinStep<Record2<Id, NodePath>> result = dsl
                .select(childNodesSTO.getIdField(), childNodesSTO.nodePathField)
                .from(childNodesSelect);

        // createParentNodesSelect returns null when the requested type has no parent type and no
        // recursive parent, so the Optional falls back to the plain non-null parent id filter.
        return Optional.ofNullable(createParentNodesSelect(childType, publishedOnly))
                .map(parentNodesSTO -> {
                    final Condition childParentJoinCondition = childNodesSTO.getParentIdField().eq(parentNodesSTO.getIdField());
                    // The left join leaves the parent change type null when no parent row matches,
                    // so the first branch catches missing parents. Example: a child marked
                    // UNCHANGED whose parent is NEW matches the third branch and is reported. A
                    // DELETE child under a DELETE parent matches none of the branches.
                    final Condition validationErrorsCondition = or(
                            parentNodesSTO.getChangeTypeField().isNull().and(childNodesSTO.getChangeTypeField().ne(DELETE)),
                            parentNodesSTO.getChangeTypeField().eq(DELETE).and(childNodesSTO.getChangeTypeField().ne(DELETE)),
                            parentNodesSTO.getChangeTypeField().eq(NEW).and(childNodesSTO.getChangeTypeField().ne(NEW))
                    );
                    return result.leftJoin(parentNodesSTO.getSelect())
                            .on(childParentJoinCondition)
                            .where(childNodesSTO.getParentIdField().isNotNull())
                            .and(validationErrorsCondition);
                })
                .orElseGet(() -> result.where(childNodesSTO.getParentIdField().isNotNull()))
                .fetchStream()
                .map(r -> new IdWithNodePath(r.value1(), r.value2()));
    }

    /**
     * Use {@code publishedOnly} optimization to acquire only published children.
     *
     * @param typeRequest   search type request with optional filter
     * @param publishedOnly if true, only published data are returned
     * @return select on children id, its parent id, path and change type
     */
    private ChildNodesSTO createChildNodesSelect(TypeRequest typeRequest, boolean publishedOnly) {
        final NodeDbTables nodeDbTables = getTablesForNode(typeRequest.getRootSuperNode());
        // Both tables are obtained for the same type request, under the aliases "publish" and
        // "draft".
        final NodeInstancePublishedDbTable publishedTable = nodeDbTables.getPublishedTable().requestedInstances(dsl, typeRequest, "publish");
        final NodeInstanceDraftDbTable draftTable = nodeDbTables.getDraftTable().requestedInstances(dsl, typeRequest, "draft");

        final Field<Id> publishedIdField = publishedTable.getIdField();
        final Field<Id> publishedParentIdField = publishedTable.getParentIdField();
        final TableField<Record, NodePath> publishedPathField = publishedTable.getPathField();
        // Published rows carry no change type, so a constant UNCHANGED aliased CHANGE_TYPE stands
        // in for it. The alias matches the draft change type alias, so the union columns line up
        // and the column can be looked up by name afterwards.
        final Field<ChangeType> publishedChangeTypeField = DSL.inline(ChangeType.UNCHANGED).as("CHANGE_TYPE");
        // Used as the anti-join condition: a published row is dropped when a draft row has the
        // same id, so such a node appears only through its draft row.
        final Condition antiDraftCondition = draftTable.sameIdCondition(publishedTable);

        final String childrenAlias = "children";
        final Table<Record4<Id, Id, NodePath, ChangeType>> result;

        // The published-only path never reads the draft table, so every child comes out with
        // change type UNCHANGED.
        if (publishedOnly) {
            result = dsl.select(publishedIdField, publishedParentIdField, publishedPathField, publishedChangeTypeField)
                    .from(publishedTable.getDbTable())
                    .where(publishedTable.publishedCondition())
                    .asTable(childrenAlias);
        } else {
            final Field<Id> idField = draftTable.getIdField();
            final Field<Id> parentIdField = draftTable.getParentIdField();
            final TableField<Record, NodePath> pathField = draftTable.getPathField();
            final Field<ChangeType> changeTypeField = draftTable.getChangeTypeField().as("CHANGE_TYPE");

            final SelectJoinStep<Record4<Id, Id, NodePath, ChangeType>> draft = dsl
                    .select(idField, parentIdField, pathField, changeTypeField)
                    .from(draftTable.getDbTable());
            final SelectConditionStep<Record4<Id, Id, NodePath, ChangeType>> published = dsl
                    .select(publishedIdField, publishedParentIdField, publishedPathField, publishedChangeTypeField)
                    .from(publishedTable.getDbTable())
                    .leftAntiJoin(draftTable.getDbTable()).on(antiDraftCondition)
                    .where(publishedTable.publishedCondition());
            // Both branches select in the same order (id, parent id, path, change type), which is
            // what makes UNION ALL valid here.
            result = draft.unionAll(published)
                    .asTable(childrenAlias);
        }

        // Columns are looked up in the derived "children" table through the published fields, so
        // outer queries refer to the aliased columns rather than to base-table columns.
        return new ChildNodesSTO(
                result,
                result.field(publishedIdField),
                result.field(publishedParentIdField),
                result.field(publishedPathField),
                result.field(publishedChangeTypeField));
    }

    private ParentNodesSTO createParentNodesSelect(TypeRequest typeRequest, boolean publishedOnly) {
        // Collects the distinct root super nodes of all non-null parent instances and keeps only
        // the first one. As a result, at most one parent type is joined besides the recursive one.
        final Optional<IMmdNode> parentNode = typeRequest.getNodeInstances()
                .stream()
                .map(IMmdNodeInstance::getParentInstance)
                .filter(Objects::nonNull)
                .map(pni -> pni.getNode().getRootSuperNode())
                .distinct()
                .findFirst();

        final boolean containsParent = parentNode.isPresent();
        // A recursive parent table is added only when some requested instance has recursive
        // properties and the child's own root super node is not already the parent type. Example:
        // if the parent root equals the child root, the parent table already covers those rows, so
        // a second copy is skipped.
        final boolean hasRecursiveParent = (!containsParent || !typeRequest.getRootSuperNode().equals(parentNode.get()))
                && typeRequest.getNodeInstances()
                .stream()
                .anyMatch(IMmdNodeInstance::hasRecursiveProperties);

        // There are four outcomes. With both a parent type and a recursive parent, the two tables
        // are unioned as "parents". With only one of them, that table is used alone. With neither,
        // null is returned.
        if (containsParent) {
            final ParentNodesSTO parentSTO = createParentNodesInnerSelect(parentNode.get(), publishedOnly, "non_root_parent");
            final Table<Record2<Id, ChangeType>> parentSelect = parentSTO.getSelect();

            if (hasRecursiveParent) {
                final ParentNodesSTO recursiveParentSTO = createParentNodesInnerSelect(typeRequest.getRootSuperNode(), publishedOnly, "recursive_parent");
                final Table<Record2<Id, ChangeType>> recursiveParentSelect = recursiveParentSTO.getSelect();
                final Table<Record2<Id, ChangeType>> result = dsl.selectFrom(parentSelect)
                        .unionAll(dsl.selectFrom(recursiveParentSelect))
                        .asTable("parents");

                // Columns of the union are resolved through the first branch's fields, since a
                // union takes its column names from its first select.
                return new ParentNodesSTO(result, result.field(parentSTO.getIdField()), result.field(parentSTO.getChangeTypeField()));
            } else {
                return parentSTO;
            }
        } else if (hasRecursiveParent) {
            return createParentNodesInnerSelect(typeRequest.getRootSuperNode(), publishedOnly, "recursive_parent");
        } else {
            return null;
        }
    }

    /**
     * Builds the same draft-over-published merge as the child select, but keeps only the id and
     * the change type. It reads the node's whole tables instead of the type-request-restricted
     * instances, so a parent of any instance of that type can match.
     */
    private ParentNodesSTO createParentNodesInnerSelect(IMmdNode node, boolean publishedOnly, String alias) {
        final NodeDbTables nodeDbTables = getTablesForNode(node);
        final NodeDbPublishedTable publishedTable = nodeDbTables.getPublishedTable();
        final NodeDbDraftTable draftTable = nodeDbTables.getDraftTable();
        final Field<Id> idField = draftTable.getIdField();
        final Field<ChangeType> changeTypeField = draftTable.getChangeTypeField().as("CHANGE_TYPE");
        final SelectJoinStep<Record2<Id, ChangeType>> draft = dsl
                .select(idField, changeTypeField)
                .from(draftTable);

        final Field<Id> publishedIdField = publishedTable.getIdField();
        final Field<ChangeType> publishedChangeTypeField = DSL.inline(ChangeType.UNCHANGED).as("CHANGE_TYPE");
        final Condition antiDraftCondition = draftTable.sameIdCondition(publishedTable);

        final Table<Record2<Id, ChangeType>> result;
        if (publishedOnly) {
            result = dsl.select(publishedIdField, publishedChangeTypeField)
                    .from(publishedTable)
                    .where(publishedTable.publishedCondition())
                    .asTable(alias);
        } else {
            final SelectConditionStep<Record2<Id, ChangeType>> published = dsl
                    .select(publishedIdField, publishedChangeTypeField)
                    .from(publishedTable)
                    .leftAntiJoin(draftTable).on(antiDraftCondition)
                    .where(publishedTable.publishedCondition());
            result = draft.unionAll(published)
                    .asTable(alias);
        }
        // The change type column resolves through the CHANGE_TYPE alias, which both branches
        // share.
        return new ParentNodesSTO(result, result.field(idField), result.field(changeTypeField));
    }

    private NodeDbTables getTablesForNode(IMmdNode node) {
        return dbTables.getTablesForNode(node);
    }

    /**
     * Holds the children derived table together with its columns already resolved against it, so
     * callers can join and filter on aliased columns.
     */
    @Value
    private static class ChildNodesSTO {
        Table<Record4<Id, Id, NodePath, ChangeType>> select;
        Field<Id> idField;
        Field<Id> parentIdField;
        Field<NodePath> nodePathField;
        Field<ChangeType> changeTypeField;
    }

    /**
     * Holds the parents derived table together with its id and change type columns resolved
     * against it, and it is the right-hand side of the left join.
     */
    @Value
    private static class ParentNodesSTO {
        Table<Record2<Id, ChangeType>> select;
        Field<Id> idField;
        Field<ChangeType> changeTypeField;
    }

}
