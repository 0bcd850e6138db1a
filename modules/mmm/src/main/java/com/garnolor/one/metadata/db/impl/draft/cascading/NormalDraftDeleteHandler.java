/*
 * Discards drafts by recording them as DELETE drafts. For each partition of a node that keeps
 * drafts, existing drafts are removed. Then, for every id that is already published, a DELETE
 * draft is copied from the open published row, stamped with the author and timestamp of change.
 * finish handles the drafts of NEW ids and reports every row as a DELETE. When events can be
 * emitted, it also sends discard and draft events.
 */
package com.garnolor.one.metadata.db.impl.draft.cascading;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.ArrayList;
import java.util.Collection;

import org.jooq.Condition;
import org.jooq.Field;
import org.jooq.impl.DSL;

/**
 * Handles delete of existing drafts.
 */
public class NormalDraftDeleteHandler extends AbstractCascadingHandler {
    private final ChangeCollector changeCollector;
    /**
     * Source of the author and timestamp written into each inserted DELETE draft.
     */
    private final Change change;

    public NormalDraftDeleteHandler(MmdDbTablesContainer tablesContainer, DbConnection connection, DomainEventPublisher eventPublisher, IMmdModel model, AncestorRepository ancestorRepository, RolesRepository rolesRepository, ChangeCollector changeCollector, Change change) {
        super(tablesContainer, connection, eventPublisher, model, ancestorRepository, rolesRepository);
        this.changeCollector = changeCollector;
        this.change = change;
    }

    @Override
    protected void processPartition(IMmdNode node, TempTable table, int partition) {
        // Nodes without draft storage have no draft table to write, so their partitions are
        // skipped.
        if (!node.getPersistence().hasDrafts()) {
            return;
        }

        NodeDbTables tablesForNode = tablesContainer.getTablesForNode(node);
        NodeDbDraftTable draftTable = tablesForNode.getDraftTable();
        // Existing drafts of the partition are cleared before the DELETE drafts are written.
        deleteExistingDrafts(node, table, partition);

        NodeDbPublishedTable publishedTable = tablesForNode.getPublishedTable();
        Collection<Field<?>> insertColumns = new ArrayList<>(draftTable.getDataFields());
        insertColumns.add(draftTable.getChangeTypeField());
        insertColumns.add(draftTable.getAuthorField());
        insertColumns.add(draftTable.getTsField());

        Collection<Field<?>> selectFields = new ArrayList<>(publishedTable.getDataFields());
        // Select columns match insertColumns position by position: data fields, then the DELETE
        // change type, author and timestamp.
        selectFields.add(DSL.value(ChangeType.DELETE, draftTable.getChangeTypeField().getDataType()));
        selectFields.add(DSL.value(change.getAuthor()));
        selectFields.add(DSL.value(change.getTimestamp()));

        // Only open published rows (To null) of ids that are not NEW are copied; a NEW id has
        // nothing published, so it gets no DELETE draft.
        connection.getDsl().insertInto(draftTable)
                .columns(insertColumns)
                .select(
                        DSL.select(selectFields)
                            .from(publishedTable)
                                .where(
                                        publishedTable.getToField().isNull(),
                                        publishedTable.getIdField().in(table.idsFromPartition(partition, table.getChangeTypeField().ne(ChangeType.NEW)))
                        )
                )
                .execute();
    }

    @Override
    protected void finish(IMmdNode node, TempTable table) {
        // Drafts of NEW ids, which got no DELETE draft above, are dealt with here.
        deleteOfNewDrafts(node, table);

        // Every row in the temp table is reported to changeCollector as a DELETE, whatever its
        // stored change type.
        reportAllAsChanges(table, DSL.noCondition(), ch -> ChangeType.DELETE, changeCollector);

        if (eventPublisher.canPossiblyEmit(node)) {
            // Discard events are limited to rows that had a NEW or CHANGE draft.
            emitDiscardEventForDrafts(table, table.getChangeTypeField().in(ChangeType.NEW, ChangeType.CHANGE));
            emitCreateDeleteDraftEventForNoAndEditDrafts(table);
        }
    }
}
