/*
 * Deletes entities at change number hcn and cascades the deletion through back references. For
 * each partition, drafts are removed when the node keeps them, and the open published rows of ids
 * that are not NEW are closed at hcn. Each merged back reference is then handled by its cascade
 * delete strategy. Referencing rows are either re-versioned, with their reference pinned to hcn -
 * 1 or cleared, or queued in their own temp table for processing in turn. finish reports rows to
 * separate draft and published change collectors and emits discard and publish events.
 */
package com.garnolor.one.metadata.db.impl.draft.cascading;

import com.garnolor.one.metadata.core.traits.CascadeTrait;
import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.NodeInfo;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.domainevents.publish.EntityChangePublished;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.mmd.intfc.IMmdBackReferenceProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Record1;
import org.jooq.Record3;
import org.jooq.SelectOnConditionStep;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.UpdateConditionStep;
import org.jooq.UpdateSetFirstStep;
import org.jooq.UpdateSetMoreStep;
import org.jooq.impl.DSL;
import org.jooq.impl.TableImpl;

/**
 * Implements removal of drafts while handling back references
 */
public class SkipDraftDeleteHandler extends AbstractCascadingHandler {
    private final ChangeCollector draftChangeCollector;
    /**
     * Receives only rows that were published before (not NEW), each reported as a DELETE.
     */
    private final ChangeCollector publishedChangeCollector;
    private final Long hcn;

    public SkipDraftDeleteHandler(MmdDbTablesContainer tablesContainer, DbConnection connection, DomainEventPublisher eventPublisher, IMmdModel model, AncestorRepository ancestorRepository, RolesRepository rolesRepository, ChangeCollector draftChangeCollector, ChangeCollector publishedChangeCollector, Long hcn) {
        super(tablesContainer, connection, eventPublisher, model, ancestorRepository, rolesRepository);
        this.draftChangeCollector = draftChangeCollector;
        this.publishedChangeCollector = publishedChangeCollector;
        this.hcn = hcn;
    }

    @Override
    protected void processPartition(IMmdNode node, TempTable table, int partition) {
        NodeDbTables tablesForNode = tablesContainer.getTablesForNode(node);

        if (node.getPersistence().hasDrafts()) {
            deleteExistingDrafts(node, table, partition);
        }

        NodeDbPublishedTable publishedTable = tablesForNode.getPublishedTable();

        // Closes the open published version of each deleted id; NEW ids have none, so they are
        // excluded.
        connection.getDsl().update(publishedTable)
                .set(publishedTable.getToField(), hcn)
                .where(
                        publishedTable.getToField().isNull(),
                        publishedTable.getIdField().in(table.idsFromPartition(partition, table.getChangeTypeField().ne(ChangeType.NEW)))
                ).execute();

        // Back references are handled after the close, once for each merged back-reference
        // property of the node.
        node.getBackReferenceProperties(IMmdNode.PropertySource.MERGED).forEach(br -> processBackReference(table, partition, br));
    }

    private void processBackReference(TempTable table, int partition, IMmdBackReferenceProperty br) {
        // The referencing side is resolved to its root super node, and that node's tables are the
        // ones updated or queued.
        IMmdNode refNode = br.getReferencingNode().getRootSuperNode();
        IMmdProperty refProperty = br.getReferencingProperty();

        CascadeTrait.CascadeDeleteStrategy strategy =
                CascadeTrait.getCascadingProperties(refProperty).getDeleteStrategy();
        // Example: a SET_NULL property pointing at a deleted id gets a new version with the
        // reference cleared; DELETE queues the referencing row for deletion; FAIL and ALWAYS_HCN
        // change nothing here.
        switch (strategy) {
            case FAIL:
            case ALWAYS_HCN:
                // nothing to do for these strategies
                return;
            case SET_NULL:
            case FIX_HCN:
                processBackReferenceEdit(refNode, table, partition, refProperty, strategy);
                return;
            case DELETE:
                processBackReferenceDelete(refNode, table, partition, refProperty);
                return;
            default:
                throw new IllegalStateException("Unexpected value: " + strategy);
        }
    }

    /**
     * Re-versions every open referencing row that points at a deleted id through refProperty
     * without a set hcn, then edits the reference in the new version. With hcn 100: a row open
     * since 50 is marked To -100 and copied as a version with From 100 and the same Created. The
     * old row then gets To 100, and the copy's reference gets hcn 99 under FIX_HCN, or null id and
     * hcn under SET_NULL.
     */
    private void processBackReferenceEdit(IMmdNode refNode, TempTable table, int partition, IMmdProperty refProperty, CascadeTrait.CascadeDeleteStrategy strategy) {
        NodeDbPublishedTable publishedTable = tablesContainer.getTablesForNode(refNode).getPublishedTable();

        TableField<Record, Long> toField = publishedTable.getToField();
        TableField<Record, Long> fromField = publishedTable.getFromField();
        TableField<Record, Long> createdField = publishedTable.getCreatedField();

        // One-column temporary table named after the given name plus _cas_id, holding the affected
        // ids so every later statement works on the same set while the published table changes.
        class IdTable extends TableImpl<Record1<Id>> {

            @Getter
            private final TableField<Record1<Id>, Id> idField = createField(DSL.name("id"), publishedTable.getIdField().getDataType());

            public IdTable(String name) {
                super(DSL.name(name + "_cas_id"));
            }
        }

        // create table for doing updates to the published table
        IdTable idTable = connection.createTemporaryTable(IdTable::new);

        // insert Ids of nodes which should be affected by the cascade delete/update
        int inserted = connection.getDsl().insertInto(idTable)
                .select(publishedReferenceIds(table, partition, refProperty, publishedTable))
                .execute();

        // Nothing references the deleted ids, so no versioning or update is needed.
        if (inserted == 0) {
            return;
        }

        // update statistics of the id table
        connection.analyze(DbConnection.analyze().tables(idTable));

        // Reused by every statement below so they all act on the captured ids.
        Condition inIdTable = publishedTable.getIdField().in(DSL.select(idTable.getIdField()).from(idTable));

        // affected nodes are needed for notifications; without RETURNING support they have to be selected first
        int[] terminated = {0};
        // Rows are first marked with To -hcn instead of hcn, so the insert and final update can
        // find exactly the rows closed in this step. From < hcn leaves rows whose version already
        // starts at hcn open; the final update edits those in place.
        UpdateConditionStep<Record> terminate = connection.getDsl().update(publishedTable)
                .set(toField, -hcn)
                .where(toField.isNull(), fromField.lt(hcn), inIdTable);

        if (eventPublisher.canPossiblyEmit(refNode)) {
            // we would need to notify
            if (connection.getDbVersionLayer().supportsReturningResult()) {
                // great, we can just try to return result
                terminate.returningResult(publishedTable.getIdField(), publishedTable.getPathField(), publishedTable.getTypeField())
                        .fetch()
                        .forEach(r -> {
                            // Counts each terminated row so the versioning below runs only when
                            // something was closed.
                            terminated[0]++;

                            notifyChanged(publishedTable, r);
                        });
            } else {
                // try to simulate it with select
                connection.getDsl().select(publishedTable.getIdField(), publishedTable.getPathField(), publishedTable.getTypeField())
                        .from(publishedTable)
                        .where(toField.isNull(), fromField.lt(hcn), inIdTable)
                        .forEach(r -> {
                            terminated[0]++;

                            notifyChanged(publishedTable, r);
                        });

                // The update runs only if the select found rows; with zero rows there is nothing
                // to close.
                if (terminated[0] > 0) {
                    // now we will do termination
                    terminate.execute();
                }
            }
        } else {
            // we just have to run the update
            terminated[0] = terminate.execute();
        }

        if (terminated[0] > 0) {
            // we would have to insert the versioned record now
            List<Field<?>> insertFields = new ArrayList<>(publishedTable.getDataFields());
            insertFields.add(fromField);
            insertFields.add(createdField);
            insertFields.add(toField);

            // Copies each row marked -hcn as a new open version starting at hcn and keeping the
            // old Created value.
            List<Field<?>> selectFields = new ArrayList<>(publishedTable.getDataFields());
            selectFields.add(DSL.val(hcn, fromField));
            selectFields.add(createdField);
            selectFields.add(DSL.castNull(toField));

            // insert the new versions
            connection.getDsl().insertInto(publishedTable)
                    .columns(insertFields)
                    .select(
                            DSL.select(selectFields)
                                    .from(publishedTable)
                                    .where(toField.eq(-hcn), fromField.lt(hcn), inIdTable)
                    )
                    .execute();

            // set the To field of the terminated records to hcn
            connection.getDsl().update(publishedTable)
                    .set(publishedTable.getToField(), hcn)
                    .where(publishedTable.getToField().eq(-hcn))
                    .execute();
        }

        // Reference columns of refProperty in the referencing table: the referenced id and the hcn
        // stored with it.
        Field<Long> hcnField = publishedTable.getReferenceField(refProperty).getHcnField();
        Field<Id> idField = publishedTable.getReferenceField(refProperty).getIdField();

        // now run the necessary updates, depending on strategy
        UpdateSetFirstStep<Record> update = connection.getDsl().update(publishedTable);
        UpdateSetMoreStep<Record> set;
        switch (strategy) {
            case FIX_HCN:
                // FIX_HCN keeps the reference but sets its hcn to hcn - 1, e.g. 99 when hcn is
                // 100.
                set = update.set(hcnField, DSL.val(hcn - 1, hcnField));
                break;
            case SET_NULL:
                // SET_NULL clears both the id and the hcn of the reference.
                set = update.setNull(hcnField).setNull(idField);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + strategy);
        }
        // Applies to open rows starting at hcn in the id set: the versions just inserted and rows
        // that already started at hcn.
        set.where(fromField.eq(hcn), toField.isNull(), inIdTable)
                .execute();
    }

    /**
     * Ids of publishedTable rows that match publishedCondition and refer through property to an id
     * in the given partition of the temp table, with a null reference hcn.
     */
    private SelectOnConditionStep<Record1<Id>> publishedReferenceIds(TempTable table, int partition, IMmdProperty property, NodeDbPublishedTable publishedTable) {
        return DSL.select(publishedTable.getIdField())
                .from(table)
                .join(publishedTable)
                .on(publishedTable.publishedCondition(), refCondition(table, partition, property, publishedTable));
    }

    private Condition refCondition(TempTable table, int partition, IMmdProperty refProperty, NodeDataDbTable<?, ?> t) {
        ReferenceDbFields referenceFields = t.getReferenceField(refProperty);
        Condition idCondition = referenceFields.getIdField().eq(table.getIdField());
        // Only references whose hcn field is null are matched; a reference carrying an hcn is left
        // as it is.
        return idCondition.and(referenceFields.getHcnField().isNull()).and(table.getPartitionField().eq(partition));
    }

    private void notifyChanged(NodeDbPublishedTable publishedTable, Record3<Id, NodePath, String> r) {
        // The path and type of the returned row resolve the node instance and the concrete node
        // used for the event.
        IMmdNodeInstance nodeInstance = model.getRequiredNodeInstance(r.get(publishedTable.getPathField()));
        IMmdNode concreteNode = model.getRequiredNode(r.get(publishedTable.getTypeField()));

        // An EntityChangePublished with this hcn is sent only when the publisher accepts that
        // instance and node.
        if (eventPublisher.canEmit(nodeInstance, concreteNode)) {
            NodeInfo nodeInfo = new NodeInfo(r.get(publishedTable.getIdField()), nodeInstance, concreteNode);
            eventPublisher.publish(new EntityChangePublished(nodeInfo, hcn));
        }
    }

    /**
     * Queues referencing rows in the referencing node's own temp table instead of deleting them
     * here, so they go through the same processing as other deletes.
     */
    private void processBackReferenceDelete(IMmdNode refNode, TempTable table, int partition, IMmdProperty refProperty) {
        // we will make use of cascading in TempTable interface
        TempTable refTable = getOrCreateTableForNode(refNode);
        NodeDbPublishedTable publishedTable = tablesContainer.getTablesForNode(refNode).getPublishedTable();

        // Derived table of referencing ids; relatedRecords matches its rows by id to pick what to
        // queue.
        Table<Record1<Id>> delRefTable = publishedReferenceIds(table, partition, refProperty, publishedTable).asTable("del_ref");
        Field<Id> delRefId = delRefTable.field(0, Id.class);

        // now insert IDs to process further
        int inserted = connection.getDsl().insertInto(refTable)
                .select(relatedRecords(refNode, refTable.getOpenPartition(), delRefTable, t -> t.getIdField().eq(delRefId)))
                .execute();
        // The temp table's insert count grows by the rows added to its open partition.
        refTable.addInserts(inserted);

        // The referencing node is enqueued only when rows were added, so the cascade stops where
        // nothing refers to the deleted ids.
        if (inserted > 0) {
            // some records would need processing
            enqueue(refNode);
        }
    }

    @Override
    protected void finish(IMmdNode node, TempTable table) {
        deleteOfNewDrafts(node, table);

        // The draft collector gets every changed row as a DELETE; the published collector gets
        // every row except NEW ones, since NEW ids were never published.
        reportAllAsChanges(table, table.getChangeTypeField().ne(ChangeType.UNCHANGED), ch -> ChangeType.DELETE, draftChangeCollector);
        reportAllAsChanges(table, table.getChangeTypeField().ne(ChangeType.NEW), ch -> ChangeType.DELETE, publishedChangeCollector);

        if (eventPublisher.canPossiblyEmit(node)) {
            emitDiscardEventForDrafts(table, table.getChangeTypeField().in(ChangeType.NEW, ChangeType.CHANGE));
            // Publish events cover the same non-NEW rows, each as a DELETE at hcn.
            emitPublishEvent(table, table.getChangeTypeField().ne(ChangeType.NEW), ch -> ChangeType.DELETE, hcn);
        }
    }
}
