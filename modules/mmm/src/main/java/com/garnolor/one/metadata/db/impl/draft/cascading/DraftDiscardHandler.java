/*
 * Discards drafts and cascades the discard to related entities. For each processed partition it
 * deletes draft rows not recorded as UNCHANGED. At the end it removes ancestor and role rows of
 * NEW drafts, reports every row not recorded as UNCHANGED, and emits discard events for them. With
 * PROPAGATE, related rows come from draft and published data; any other mode cascades only into
 * related drafts recorded as NEW.
 */
package com.garnolor.one.metadata.db.impl.draft.cascading;

import static com.garnolor.one.metadata.md.intfc.node.ChangeType.NEW;
import static com.garnolor.one.metadata.md.intfc.node.ChangeType.UNCHANGED;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.DraftResolutionMode;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.function.Function;

import org.jooq.Condition;
import org.jooq.Record5;
import org.jooq.SelectConditionStep;
import org.jooq.Table;

public class DraftDiscardHandler extends AbstractCascadingHandler {

  private final ChangeCollector changeCollector;
  private final DraftResolutionMode draftResolutionMode;

  public DraftDiscardHandler(MmdDbTablesContainer tablesContainer, DbConnection connection,
      DomainEventPublisher eventPublisher, IMmdModel model, AncestorRepository ancestorRepository,
      RolesRepository rolesRepository, ChangeCollector changeCollector, DraftResolutionMode draftResolutionMode) {
    super(tablesContainer, connection, eventPublisher, model, ancestorRepository, rolesRepository);
    this.changeCollector = changeCollector;
    this.draftResolutionMode = draftResolutionMode;
  }

  /**
   * Outside PROPAGATE, the related rows are draft rows marked NEW that also meet the parent or
   * recursion condition, so drafts of existing related entities are left in place.
   */
  @Override
  protected SelectConditionStep<Record5<Id, NodePath, String, ChangeType, Integer>> relatedRecords(IMmdNode node,
      int openPartition, Table<?> table, Function<NodeDataDbTable<?, ?>, Condition> dataTableCondition) {
    if (draftResolutionMode == DraftResolutionMode.PROPAGATE) {
      return super.relatedRecords(node, openPartition, table, dataTableCondition);
    }
    return draft(node, openPartition, table, (NodeDataDbTable<?, ?> t) -> ((NodeDbDraftTable) t).getChangeTypeField().eq(NEW)
        .and(dataTableCondition.apply(t)));
  }

  @Override
  protected void processPartition(IMmdNode node, TempTable table, int partition) {
    deleteExistingDrafts(node, table, partition);
  }

  @Override
  protected void finish(IMmdNode node, TempTable table) {
    deleteOfNewDrafts(node, table);
    reportAllAsChanges(table,
        table.getChangeTypeField().ne(UNCHANGED),
        ch -> null,
        changeCollector);
    emitDiscardEventForDrafts(table,
        table.getChangeTypeField().ne(UNCHANGED));
  }
}
