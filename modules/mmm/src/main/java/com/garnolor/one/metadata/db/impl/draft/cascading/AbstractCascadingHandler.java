/*
 * Supplies the shared database and event steps that cascading draft handlers run once rows for a
 * root node have been collected in a temp table. These steps delete the matching draft rows,
 * remove ancestor and role rows for drafts marked NEW, report the collected rows as metadata
 * changes, and publish discard, delete-draft or publish domain events. Every helper reads the temp
 * table built by the cascading base classes and resolves each row's stored path and type name
 * through the model before acting. Subclasses call these helpers from processPartition and finish.
 */
package com.garnolor.one.metadata.db.impl.draft.cascading;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.NodeInfo;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.domainevents.draft.EntityDeleteDraftCreated;
import com.garnolor.one.metadata.domainevents.draft.EntityDraftDiscarded;
import com.garnolor.one.metadata.domainevents.publish.EntityChangePublished;
import com.garnolor.one.metadata.domainevents.publish.EntityCreatePublished;
import com.garnolor.one.metadata.domainevents.publish.EntityDeletePublished;
import com.garnolor.one.metadata.eventsystem.DomainEvent;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.function.UnaryOperator;

import org.jooq.Field;
import org.jooq.Condition;

public abstract class AbstractCascadingHandler extends DraftCascadingHandler {

  protected final DomainEventPublisher eventPublisher;
  protected final IMmdModel model;
  private final AncestorRepository ancestorRepository;
  private final RolesRepository rolesRepository;

  protected AbstractCascadingHandler(MmdDbTablesContainer tablesContainer, DbConnection connection,
      DomainEventPublisher eventPublisher, IMmdModel model, AncestorRepository ancestorRepository,
      RolesRepository rolesRepository) {
    super(tablesContainer, connection);
    this.eventPublisher = eventPublisher;
    this.model = model;
    this.ancestorRepository = ancestorRepository;
    this.rolesRepository = rolesRepository;
  }

  /**
   * Default variant: it deletes only rows of the given partition whose recorded change type is not
   * UNCHANGED, so entities pulled in without a draft of their own are never touched.
   */
  protected void deleteExistingDrafts(IMmdNode node, TempTable table, int partition) {
    deleteExistingDrafts(node, table, partition, table.getChangeTypeField().ne(ChangeType.UNCHANGED));
  }

  /**
   * The draft table comes from the node passed in, and the temp table supplies the ids of one
   * partition that match the condition as the IN subquery, so each call issues a single DELETE
   * statement.
   */
  protected void deleteExistingDrafts(IMmdNode node, TempTable table, int partition, Condition condition) {
    NodeDbTables tablesForNode = tablesContainer.getTablesForNode(node);
    NodeDbDraftTable draftTable = tablesForNode.getDraftTable();
    connection.getDsl().deleteFrom(draftTable)
        .where(draftTable.getIdField().in(table.idsFromPartition(partition, condition))).execute();
  }

  /**
   * Unlike deleteExistingDrafts, this looks at ids from every partition of the table (ids rather
   * than idsFromPartition), limited to rows recorded as NEW; each repository gets its own copy of
   * the same subquery.
   */
  protected void deleteOfNewDrafts(IMmdNode node, TempTable table) {
    ancestorRepository.deleteAncestors(node, idField -> idField.in(table.ids(table.getChangeTypeField().eq(ChangeType.NEW))));
    rolesRepository.deleteRoles(node, idField -> idField.in(table.ids(table.getChangeTypeField().eq(ChangeType.NEW))));
  }


  /**
   * Rows are grouped by (path, change type), and each group becomes one MetadataChange carrying
   * all of its ids. For example, three rows with path P, two CHANGE and one DELETE, yield two
   * changes: two ids under CHANGE and one id under DELETE. The change type is passed through
   * remapping before it is collected. The DISTINCT collapses the repeated rows that one entity can
   * get in the temp table.
   */
  protected void reportAllAsChanges(TempTable table, Condition condition, UnaryOperator<ChangeType> remapping,
      ChangeCollector changeCollector) {
    connection.getDsl()
        .selectDistinct(table.getIdField(), table.getPathField(), table.getChangeTypeField())
        .from(table)
        .where(condition)
        .fetchGroups(new Field<?>[]{table.getPathField(), table.getChangeTypeField()})
        .forEach((key, group) -> {
          IMmdNodeInstance nodeInstance = model.getRequiredNodeInstance(key.get(table.getPathField()));
          changeCollector.collect(new MetadataChange(group.getValues(table.getIdField()), nodeInstance,
              remapping.apply(key.get(table.getChangeTypeField()))));
        });
  }

  /**
   * Publishes one EntityDraftDiscarded per distinct row matching the condition, carrying the
   * recorded change type. Rows whose instance and concrete node the publisher cannot emit for are
   * skipped without error.
   */
  protected void emitDiscardEventForDrafts(TempTable table, Condition condition) {
    connection.getDsl()
        .selectDistinct(table.getIdField(), table.getPathField(), table.getTypeField(), table.getChangeTypeField())
        .from(table)
        .where(condition)
        .forEach(r -> {
          IMmdNodeInstance nodeInstance = model.getRequiredNodeInstance(r.get(table.getPathField()));
          IMmdNode concreteNode = model.getRequiredNode(r.get(table.getTypeField()));
          if (eventPublisher.canEmit(nodeInstance, concreteNode)) {
            NodeInfo nodeInfo = new NodeInfo(r.get(table.getIdField()), nodeInstance, concreteNode);
            eventPublisher.publish(new EntityDraftDiscarded(nodeInfo, r.get(table.getChangeTypeField())));
          }
        });
  }

  /**
   * Reads the whole table with no caller condition; only rows recorded as CHANGE or UNCHANGED,
   * meaning entities that were not newly created, get an EntityDeleteDraftCreated.
   */
  protected void emitCreateDeleteDraftEventForNoAndEditDrafts(TempTable table) {
    connection.getDsl()
        .selectDistinct(table.getIdField(), table.getPathField(), table.getTypeField())
        .from(table)
        .where(table.getChangeTypeField().in(ChangeType.CHANGE, ChangeType.UNCHANGED))
        .forEach(r -> {
          IMmdNodeInstance nodeInstance = model.getRequiredNodeInstance(r.get(table.getPathField()));
          IMmdNode concreteNode = model.getRequiredNode(r.get(table.getTypeField()));
          if (eventPublisher.canEmit(nodeInstance, concreteNode)) {
            NodeInfo nodeInfo = new NodeInfo(r.get(table.getIdField()), nodeInstance, concreteNode);
            eventPublisher.publish(new EntityDeleteDraftCreated(nodeInfo));
          }
        });
  }

  /**
   * The remapped change type chooses the event: NEW gives a create, CHANGE a change and DELETE a
   * delete event, each carrying hcn unchanged. Any other result, such as UNCHANGED, throws
   * IllegalStateException.
   */
  protected void emitPublishEvent(TempTable table, Condition condition, UnaryOperator<ChangeType> remapping, Long hcn) {
    connection.getDsl()
        .selectDistinct(table.getIdField(), table.getPathField(), table.getTypeField(), table.getChangeTypeField())
        .from(table)
        .where(condition)
        .forEach(r -> {
          IMmdNodeInstance nodeInstance = model.getRequiredNodeInstance(r.get(table.getPathField()));
          IMmdNode concreteNode = model.getRequiredNode(r.get(table.getTypeField()));
          if (eventPublisher.canEmit(nodeInstance, concreteNode)) {
            Id id = r.get(table.getIdField());
            NodeInfo nodeInfo = new NodeInfo(id, nodeInstance, concreteNode);
            DomainEvent event;
            // Switching on a null enum throws NullPointerException before default is reached, so a
            // remapping that returns null cannot be used here.
            switch (remapping.apply(r.get(table.getChangeTypeField()))) {
              case NEW:
                event = new EntityCreatePublished(nodeInfo, hcn);
                break;
              case CHANGE:
                event = new EntityChangePublished(nodeInfo, hcn);
                break;
              case DELETE:
                event = new EntityDeletePublished(nodeInfo, hcn);
                break;
              default:
                // The message shows the stored change type, not the remapped value that failed the
                // switch.
                throw new IllegalStateException("Unexpected value: " + r.get(table.getChangeTypeField()));
            }
            eventPublisher.publish(event);
          }
        });
  }
}
