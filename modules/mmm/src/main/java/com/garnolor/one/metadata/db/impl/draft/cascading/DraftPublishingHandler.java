/*
 * Publishes drafts at change number hcn. For each partition of queued ids, the open published rows
 * of NEW and CHANGE drafts are closed, new published versions are copied from the draft table,
 * simply stored JSON values are converted in memory, and the drafts are removed. DELETE drafts are
 * not published here. They are registered with an inner SkipDraftDeleteHandler, which runs after
 * super.perform() and cascades the deletion through back references. finish reports the processed
 * rows to the change collector and emits publish events for new and changed entities.
 */
package com.garnolor.one.metadata.db.impl.draft.cascading;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.draft.sso.JsonMemoryConvertor;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.transaction.DraftResolutionMode;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;
import com.garnolor.one.metadata.scalar.JsonType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Result;
import org.jooq.TableField;
import org.jooq.impl.DSL;

/**
 * Implements draft publishing while handling back references
 */
public class DraftPublishingHandler extends AbstractCascadingHandler {
    private final ChangeCollector changeCollector;
    /**
     * Change number of this publication: written into the To field of closed rows and the From
     * field of new versions, and shared with the inner delete handler.
     */
    private final Long hcn;
    private final SkipDraftDeleteHandler skipDraftDeleteHandler;
    private final JsonMemoryConvertor jsonMemoryConvertor;
    private final DraftResolutionMode draftResolutionMode;

    public DraftPublishingHandler(MmdDbTablesContainer tablesContainer, DbConnection connection, DomainEventPublisher eventPublisher, IMmdModel model, AncestorRepository ancestorRepository, RolesRepository rolesRepository, ChangeCollector changeCollector, Long hcn, JsonMemoryConvertor jsonMemoryConvertor, DraftResolutionMode draftResolutionMode) {
        super(tablesContainer, connection, eventPublisher, model, ancestorRepository, rolesRepository);
        this.changeCollector = changeCollector;
        this.hcn = hcn;
        // The inner handler reports draft changes to the same collector but gets a no-op published
        // collector, so its deletes reach changeCollector only through draft reporting.
        this.skipDraftDeleteHandler = new SkipDraftDeleteHandler(tablesContainer, connection, eventPublisher, model, ancestorRepository, rolesRepository, changeCollector, ch -> {}, hcn);
        this.jsonMemoryConvertor = jsonMemoryConvertor;
        this.draftResolutionMode = draftResolutionMode;
    }

    @Override
    public void perform() {
        // Partitions are processed first because processPartition registers the DELETE drafts with
        // skipDraftDeleteHandler, so it must run second to see them.
        super.perform();

        skipDraftDeleteHandler.perform();
    }

    @Override
    protected boolean shouldPropagate() {
        // Returns true only for PROPAGATE mode.
        return draftResolutionMode == DraftResolutionMode.PROPAGATE;
    }

    @Override
    protected void processPartition(IMmdNode node, TempTable table, int partition) {
        NodeDbPublishedTable publishedTable = tablesContainer.getTablesForNode(node).getPublishedTable();

        TableField<Record, Long> toField = publishedTable.getToField();
        TableField<Record, Long> fromField = publishedTable.getFromField();
        TableField<Record, Long> createdField = publishedTable.getCreatedField();

        NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(node).getDraftTable();

        // Closes the open published row (To null) of every NEW or CHANGE id in this partition by
        // setting To to hcn. The insert below finds that row again through To = hcn to carry over
        // its Created value, so this update must run first.
        connection.getDsl().update(publishedTable)
                .set(publishedTable.getToField(), DSL.val(hcn, publishedTable.getToField()))
                .where(
                        publishedTable.getToField().isNull(),
                        publishedTable.getIdField().in(table.idsFromPartition(partition, table.getChangeTypeField().in(ChangeType.NEW, ChangeType.CHANGE)))
                ).execute();

        // DELETE rows of the temp table are passed on as a query that stamps them with whatever
        // partition number the inner handler supplies; they are not published here.
        skipDraftDeleteHandler.registerDrafts(node, part -> DSL.select(table.getIdField(), table.getPathField(), table.getTypeField(), DSL.val(ChangeType.DELETE, table.getChangeTypeField()), DSL.val(part, table.getPartitionField()))
                .from(table).where(table.getChangeTypeField().eq(ChangeType.DELETE)));

        List<Field<?>> insertFields = new ArrayList<>(publishedTable.getDataFields());
        insertFields.add(fromField);
        insertFields.add(createdField);
        insertFields.add(toField);

        List<Field<?>> selectFields = new ArrayList<>(draftTable.getDataFields());
        selectFields.add(DSL.val(hcn, fromField));
        // Created keeps the value of the version just closed; an id with no such row gets hcn.
        // Example with hcn 42: a row created at 10 and open since 30 is closed at 42, and its new
        // version gets From 42 and Created 10, while a brand new id gets From 42 and Created 42.
        selectFields.add(
                DSL.choose()
                        .when(publishedTable.getIdField().isNull(), DSL.val(hcn, createdField))
                        .otherwise(publishedTable.getCreatedField()));
        // To null marks the inserted row as the open version.
        selectFields.add(DSL.castNull(toField));

        connection.getDsl().insertInto(publishedTable)
                .columns(insertFields)
                .select(
                        DSL.select(selectFields)
                                .from(draftTable)
                                .leftJoin(publishedTable).on(
                                        draftTable.getIdField().eq(publishedTable.getIdField())
                                                .and(publishedTable.getToField().eq(hcn))
                                )
                                .where(
                                        draftTable.getChangeTypeField().in(ChangeType.NEW, ChangeType.CHANGE),
                                        draftTable.getIdField().in(table.idsFromPartition(partition, table.getChangeTypeField().in(ChangeType.NEW, ChangeType.CHANGE)))
                                )
                ).execute();

        // Properties with simplyStored persistence need their JSON values converted after the SQL
        // copy.
        List<? extends IMmdProperty> simplyStoredProperties = node.getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.embeddedAndPersistence(MmdNodePersistence::simplyStored)).collect(Collectors.toList());
        // The guard is required because the OR reduction in
        // inMemoryPublishOfSimplyStoredProperties throws on an empty list.
        if (!simplyStoredProperties.isEmpty()) {
            inMemoryPublishOfSimplyStoredProperties(node, table, partition, simplyStoredProperties);
        }

        // Drafts of the published NEW and CHANGE ids are removed only after they were copied into
        // the published table above.
        deleteExistingDrafts(node, table, partition, table.getChangeTypeField().in(ChangeType.NEW, ChangeType.CHANGE));
    }

    /**
     * Reads back this partition's published rows that have at least one non-null simply stored
     * value, converts each such value with jsonMemoryConvertor.publish and writes the results back
     * one row at a time.
     */
    private void inMemoryPublishOfSimplyStoredProperties(IMmdNode node, TempTable table, int partition, List<? extends IMmdProperty> simplyStoredProperties) {
        NodeDbPublishedTable publishedTable = tablesContainer.getTablesForNode(node).getPublishedTable();

        List<? extends TableField<Record, ?>> ssoFields = simplyStoredProperties.stream()
                .map(publishedTable::getScalarField)
                .collect(Collectors.toList());

        Condition idsCondition = publishedTable.getIdField().in(table.idsFromPartition(partition, table.getChangeTypeField().in(ChangeType.NEW, ChangeType.CHANGE)));
        // OR of IS NOT NULL over all property columns, so rows where every such column is null are
        // never fetched.
        Condition hasSso = simplyStoredProperties.stream()
                .map(publishedTable::getScalarField)
                .map(Field::isNotNull)
                .reduce(DSL::or)
                .orElseThrow();
        Result<Record> recordsWithSso = connection.getDsl()
                .select(publishedTable.getIdField())
                .select(ssoFields)
                .from(publishedTable)
                .where(idsCondition, publishedTable.publishedCondition(), hasSso)
                .fetch();

        for (Record record : recordsWithSso) {
            // Column 0 is the id; columns 1 onward are the SSO fields in the order of ssoFields.
            Id id = record.get(0, Id.class);

            Map<Field<?>, JsonType> updates = new LinkedHashMap<>();
            for (int i = 1; i < record.size(); i++) {
                JsonType jsonType = record.get(i, JsonType.class);
                // Null values are left untouched, and because hasSso matched, the map holds at
                // least one entry.
                if (jsonType != null) {
                    updates.put(record.field(i), jsonMemoryConvertor.publish(jsonType));
                }
            }

            // Each update targets one id under the same publishedCondition used by the read.
            connection.getDsl()
                    .update(publishedTable)
                    .set(updates)
                    .where(publishedTable.getIdField().eq(id), publishedTable.publishedCondition())
                    .execute();
        }
    }


    @Override
    protected void finish(IMmdNode node, TempTable table) {
        // Every row whose change type is not UNCHANGED is reported, with a mapping that returns
        // null for each row instead of forcing a type such as DELETE.
        reportAllAsChanges(table, table.getChangeTypeField().ne(ChangeType.UNCHANGED), ch -> null, changeCollector);

        // Publish events go out only for NEW and CHANGE rows, keeping their own change type at
        // hcn; DELETE rows get theirs from skipDraftDeleteHandler.
        emitPublishEvent(table, table.getChangeTypeField().in(ChangeType.NEW, ChangeType.CHANGE), ch -> ch, hcn);
    }
}
