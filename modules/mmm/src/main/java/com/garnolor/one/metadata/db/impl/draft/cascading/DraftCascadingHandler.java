/*
 * Implements processNode for draft cascades. Before acting on a node, it adds rows of that node
 * whose parent id appears in the selected partitions of the parent nodes' temp tables. It then
 * follows recursive embedded properties to complete the set, closes the open partition, refreshes
 * table statistics and passes the partition to processPartition. By default, related rows come
 * from the node's draft table full-outer-joined with its published rows, so an entity present in
 * either table appears with draft values preferred. Subclasses can turn propagation off through
 * shouldPropagate or narrow relatedRecords, for example to the draft-only select.
 */
package com.garnolor.one.metadata.db.impl.draft.cascading;

import static com.garnolor.one.metadata.db.DbConnection.analyze;
import static com.garnolor.one.metadata.md.intfc.node.ChangeType.UNCHANGED;
import static java.util.stream.Collectors.toSet;
import static org.jooq.impl.DSL.asterisk;
import static org.jooq.impl.DSL.cast;
import static org.jooq.impl.DSL.coalesce;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.noCondition;
import static org.jooq.impl.DSL.or;
import static org.jooq.impl.DSL.select;
import static org.jooq.impl.DSL.table;
import static org.jooq.impl.DSL.val;
import static org.jooq.impl.DSL.withRecursive;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record5;
import org.jooq.SelectConditionStep;
import org.jooq.Table;
import org.jooq.impl.DSL;

abstract class DraftCascadingHandler extends CascadingHandler {

  DraftCascadingHandler(MmdDbTablesContainer tablesContainer, DbConnection connection) {
    super(tablesContainer, connection);
  }

  /**
   * @param node node to process
   * @return whether the node was processed and its children should be scheduled
   */
  @Override
  protected boolean processNode(IMmdNode node) {
    // This must run before the emptiness check, because a node scheduled only as a child has no
    // rows until they are pulled in from its parents.
    insertUsingParentNodes(node);

    TempTable table = getTableForNode(node);
    // Returning false here stops the cascade below this node, because CascadingHandler then skips
    // scheduleChildren.
    if (table == null || table.getSize() == 0) {
      return false;
    }
    // Recursion runs after the parent-based insert so that it also expands the rows that insert
    // added.
    insertRecursiveNode(node, table);
    // The partition is closed only after every insert for this pass, so the partition handed on is
    // complete; later inserts go to a new open partition.
    int partition = table.closePartition();
    // Statistics are refreshed before processPartition queries the temp table.
    connection.analyze(analyze().tables(table));
    processPartition(node, table, partition);

    return true;
  }

  protected abstract void processPartition(IMmdNode node, TempTable table, int partition);

  /**
   * Parents are the root super nodes of the parent instances of every merged instance of this
   * node, excluding the node itself. A parent with no table, or one whose
   * consumeUnprocessedPartitions returns null for this node, is skipped.
   */
  private void insertUsingParentNodes(IMmdNode node) {
    if (!shouldPropagate()) return;

    Set<IMmdNode> parentNodes = node.getInstances(IMmdNode.PropertySource.MERGED)
        .stream()
        .map(IMmdNodeInstance::getParentInstance)
        .filter(Objects::nonNull)
        .map(ni -> ni.getNode().getRootSuperNode())
        .filter(n -> !node.equals(n))
        .collect(toSet());

    for (IMmdNode parentNode : parentNodes) {
      TempTable parentTable = getTableForNode(parentNode);
      if (parentTable == null) continue;
      Condition partitions = parentTable.consumeUnprocessedPartitions(node);
      if (partitions == null) continue;

      insertUsingParentNode(node, parentTable, partitions);
    }
  }

  /**
   * Default is true; a false value skips both the parent-based and the recursive inserts, so only
   * directly registered rows are processed.
   */
  protected boolean shouldPropagate() {
    return true;
  }

  /**
   * Writes into the open partition this node's rows whose parent id equals an id in the parent
   * table, limited by the partitions condition. The condition is chained with and() onto the WHERE
   * that relatedRecords leaves open.
   */
  private void insertUsingParentNode(IMmdNode node, TempTable parentTable, Condition partitions) {
    TempTable table = getOrCreateTableForNode(node);

    int inserted = connection.getDsl()
        .insertInto(table)
        .select(relatedRecords(node, table.getOpenPartition(), parentTable,
            t -> t.getParentIdField().eq(parentTable.getIdField()))
            .and(partitions))
        .execute();
    table.addInserts(inserted);
  }

  /**
   * Runs only when some merged embedded property of the node points back to the same root node.
   * The recursive CTE starts from the rows in the open partition and repeatedly adds node rows
   * whose parent id is an id already in rec. The outer insert writes the whole result back, seed
   * rows included. For example, seed A with child B and grandchild C inserts A, B and C, so A ends
   * up in the partition twice.
   */
  private void insertRecursiveNode(IMmdNode node, TempTable table) {
    if (!shouldPropagate()) return;
    if (node.getProperties( //a recursive (superNode stays the same and properties do too) embedded property exists
        IMmdNode.PropertySource.MERGED, IMmdProperty.EMBEDDED)
        .noneMatch(p -> p.getType().asObject().getNode().getRootSuperNode().equals(node))) return;

    Name rec = DSL.name("rec");
    // CTE columns take the temp table's own names, and the empty column list leaves the insert
    // positional, so the CTE rows line up with the table's columns.
    Name[] recFields = table.fieldStream()
        .map(Field::getName)
        .map(DSL::name)
        .toArray(Name[]::new);

    int inserts = connection.getDsl().insertInto(table, List.of())
        .select(
            withRecursive(rec, recFields)
                .as(
                    select(asterisk())
                        .from(table)
                        .where(table.getPartitionField().eq(table.getOpenPartition())) //records of the open partition
                        .unionAll(
                            relatedRecords(node, table.getOpenPartition(), table(rec), //records whose parent is already in rec
                                t -> t.getParentIdField().eq(field(rec.append("id"), table.getIdField().getDataType())))))
                .selectFrom(rec)
        ).execute();

    table.addInserts(inserts);
  }

  /**
   * Override point that decides which rows count as related; the default reads draft and published
   * rows.
   */
  protected SelectConditionStep<Record5<Id, NodePath, String, ChangeType, Integer>> relatedRecords(IMmdNode node,
      int openPartition, Table<?> table, Function<NodeDataDbTable<?, ?>, Condition> dataTableCondition) {
    return draftAndPublished(node, openPartition, table, dataTableCondition);
  }

  /**
   * Draft and published rows are full-outer-joined on the same id under the published condition,
   * and the combined row joins the given table when the caller's condition holds for either side.
   * Id, path and type prefer the draft value; the change type comes from the draft or falls back
   * to UNCHANGED. An entity that is only published therefore comes back as UNCHANGED, and a draft
   * with no published row keeps its own type, such as NEW.
   */
  private SelectConditionStep<Record5<Id, NodePath, String, ChangeType, Integer>> draftAndPublished(IMmdNode node,
      int openPartition, Table<?> table, Function<NodeDataDbTable<?, ?>, Condition> dataTableCondition) {
    NodeDbTables tablesForNode = tablesContainer.getTablesForNode(node);

    NodeDbDraftTable draftTable = tablesForNode.getDraftTable();
    NodeDbPublishedTable publishedTable = tablesForNode.getPublishedTable();
    return select(
        coalesce(draftTable.getIdField(), publishedTable.getIdField()).as(draftTable.getIdField()),
        coalesce(draftTable.getPathField(), publishedTable.getPathField()).as(draftTable.getPathField()),
        coalesce(draftTable.getTypeField(), publishedTable.getTypeField()).as(draftTable.getTypeField()),
        coalesce(draftTable.getChangeTypeField(), cast(UNCHANGED, draftTable.getChangeTypeField())),
        val(openPartition).as("partition"))
        .from(table)
        .join(draftTable
            .fullOuterJoin(publishedTable)
            .on(
                draftTable.sameIdCondition(publishedTable),
                publishedTable.publishedCondition()
            ))
        .on(or(
            dataTableCondition.apply(draftTable),
            dataTableCondition.apply(publishedTable)
        ))
        .where(noCondition());
  }

  /**
   * Draft-only variant: entities without a draft row are not returned, and the change type is
   * taken as stored.
   */
  protected SelectConditionStep<Record5<Id, NodePath, String, ChangeType, Integer>> draft(IMmdNode node,
      int openPartition, Table<?> table, Function<NodeDataDbTable<?, ?>, Condition> conditionFunction) {
    NodeDbTables tablesForNode = tablesContainer.getTablesForNode(node);

    NodeDbDraftTable draftTable = tablesForNode.getDraftTable();
    return select(
        draftTable.getIdField(),
        draftTable.getPathField(),
        draftTable.getTypeField(),
        draftTable.getChangeTypeField(),
        val(openPartition).as("partition")
    )
        .from(table)
        .join(draftTable)
        .on(conditionFunction.apply(draftTable))
        .where(noCondition());
  }
}
