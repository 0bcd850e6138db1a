/*
 * Collects entity ids per root node in temporary tables, then works through those nodes lowest
 * topological order first, letting subclasses act on each one and pull related nodes in. Drafts
 * arrive either one at a time through registerDraft, where they are buffered per root node and
 * written as multi-row inserts, or as a caller-built select through registerDrafts; both paths
 * mark the node as ready. perform writes out the remaining buffers and drains the ready set,
 * scheduling the related nodes after each processNode that returns true. It then calls finish once
 * for every non-empty table and drops all tables.
 */
package com.garnolor.one.metadata.db.impl.draft.cascading;

import static com.garnolor.one.metadata.md.intfc.node.ChangeType.UNCHANGED;
import static java.util.Comparator.comparingInt;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.draft.IDraft;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.IntFunction;

import lombok.RequiredArgsConstructor;

import org.jooq.InsertValuesStepN;
import org.jooq.Record5;
import org.jooq.Select;

/**
 * A generic handler for propagating nodes based on relations between them. Nodes are processed in topological order;
 * after a node is processed, the nodes referenced by its {@link IMmdProperty#EMBEDDED} and
 * {@link IMmdProperty#ARBITRARY_REFERENCE} properties (taken from {@link IMmdNode.PropertySource#MERGED}) are scheduled.
 * Subclasses define node-specific actions in {@link CascadingHandler#processNode} and final processing in
 * {@link CascadingHandler#finish}.
 */
@RequiredArgsConstructor
public abstract class CascadingHandler {

  /**
   * A buffer is flushed as soon as it holds more than this many drafts, so a full batch insert
   * writes 101 rows.
   */
  private static final int INSERT_DRAFT_BATCH_SIZE = 100;

  protected final MmdDbTablesContainer tablesContainer;
  protected final DbConnection connection;

  /**
   * Keys are root super nodes compared only by topological order, so iteration (and therefore
   * finish) runs in that order, and two nodes with equal order would share one entry.
   */
  private final Map<IMmdNode, TempTable> collectorTables = new TreeMap<>(comparingInt(IMmdNode::getTopologicalOrder));
  /**
   * Being a set, a node that is already pending is held once; pollFirst always takes the smallest
   * topological order.
   */
  private final NavigableSet<IMmdNode> readyNodes = new TreeSet<>(comparingInt(IMmdNode::getTopologicalOrder));
  /**
   * Buffers for registerDraft, keyed by root super node; a list is cleared when it is flushed.
   */
  private final Map<IMmdNode, List<IDraft>> draftsPerTable = new HashMap<>();


  /**
   * Drafts are grouped under the root super node of their concrete type, so subtypes share one
   * buffer and one temp table.
   */
  public void registerDraft(IDraft draft) {
    IMmdNode node = draft.getConcreteType().getRootSuperNode();
    List<IDraft> drafts = draftsPerTable.computeIfAbsent(node, k -> new ArrayList<>());
    drafts.add(draft);
    if (drafts.size() > INSERT_DRAFT_BATCH_SIZE) {
      flushDrafts(node, drafts);
    }
  }

  /**
   * The function receives the table's open partition number and must return id, path, type name,
   * change type and partition columns in the temp table's order. The node is enqueued only when
   * the insert wrote at least one row.
   */
  public void registerDrafts(IMmdNode node, IntFunction<Select<Record5<Id, NodePath, String, ChangeType, Integer>>> drafts) {
    TempTable table = getOrCreateTableForNode(node);
    int inserted = connection.getDsl().insertInto(table).select(drafts.apply(table.getOpenPartition())).execute();
    if (inserted > 0) {
      table.addInserts(inserted);
      enqueue(node);
    }
  }

  /**
   * Builds one INSERT with a VALUES row for each buffered draft, all tagged with the open
   * partition; a draft without a draft view is stored as UNCHANGED. The empty check is needed
   * because the first row is taken with next().
   */
  private void flushDrafts(IMmdNode node, List<IDraft> drafts) {
    if (drafts.isEmpty()) return;

    TempTable table = getOrCreateTableForNode(node);
    int openPartition = table.getOpenPartition();
    Iterator<IDraft> iterator = drafts.iterator();
    IDraft d = iterator.next();
    InsertValuesStepN<Record5<Id, NodePath, String, ChangeType, Integer>> insert = connection.getDsl()
        .insertInto(table)
        .values(
            d.getId(),
            d.getNodePath(),
            d.getConcreteType().getName(),
            d.getDraftView() == null ? UNCHANGED : d.getDraftView().getChangeType(),
            openPartition);
    while (iterator.hasNext()) {
      d = iterator.next();
      insert = insert.values(
          d.getId(),
          d.getNodePath(),
          d.getConcreteType().getName(),
          d.getDraftView() == null ? UNCHANGED : d.getDraftView().getChangeType(),
          openPartition);
    }
    int inserted = insert.execute();
    table.addInserts(inserted);
    // This is the same list instance held in draftsPerTable, so clearing it starts a fresh batch
    // and keeps perform from writing these drafts again.
    drafts.clear();
    enqueue(node);
  }

  protected void enqueue(IMmdNode node) {
    // Adding the root super node keeps ready entries aligned with the keys of collectorTables.
    readyNodes.add(node.getRootSuperNode());
  }


  /**
   * One table is created lazily per root super node through the connection's temporary-table
   * factory, bound to that node's draft table.
   */
  protected TempTable getOrCreateTableForNode(IMmdNode node) {
    return collectorTables.computeIfAbsent(node.getRootSuperNode(), n -> {
      NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(n).getDraftTable();
      return connection.createTemporaryTable((String name) -> new TempTable(name, draftTable));
    });
  }

  /**
   * Looks the key up as given, without mapping it to a root super node, so callers pass root
   * nodes; returns null when no table exists for the node.
   */
  protected TempTable getTableForNode(IMmdNode node) {
    return collectorTables.get(node);
  }

  public void perform() {
    // Buffers are written first so that every node with drafts is in the ready set before draining
    // starts; flushDrafts empties each list but leaves the map entries, hence the clear.
    draftsPerTable.forEach(this::flushDrafts);
    draftsPerTable.clear();
    IMmdNode node;

    while ((node = readyNodes.pollFirst()) != null) {
      if (processNode(node)) {
        scheduleChildren(node);
      }
    }

    // finish runs only after the queue is empty, once per non-empty table; clearing afterwards
    // means a later perform starts with no tables.
    collectorTables.forEach((n, table) -> {
      if (!table.isEmpty()) {
        finish(n, table);
      }
    });
    collectorTables.clear();
  }

  /**
   * @param node node to process
   * @return whether the node was processed and its children should be scheduled
   */
  protected abstract boolean processNode(IMmdNode node);

  /**
   * Targets of merged embedded and arbitrary-reference properties are scheduled as root super
   * nodes, whether or not they have rows yet. Self-references and nodes without a database table
   * are skipped.
   */
  private void scheduleChildren(IMmdNode node) {
    node.getProperties(IMmdNode.PropertySource.MERGED, //root node should contain all properties from its subnodes
        IMmdProperty.EMBEDDED.or(IMmdProperty.ARBITRARY_REFERENCE))
        .map(p -> p.getType().asObject().getNode().getRootSuperNode())
        .filter(n -> !n.equals(node))
        .filter(n -> n.getPersistence().hasDbTable())
        .forEach(readyNodes::add);
  }

  /**
   * Called once per table that still has rows, after every ready node has been processed.
   */
  protected abstract void finish(IMmdNode node, TempTable table);
}
