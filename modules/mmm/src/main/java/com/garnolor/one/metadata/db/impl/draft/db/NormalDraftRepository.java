/*
 * Writes normal drafts to the draft table of each node type with jOOQ and reports every write to
 * the change collector. Each write method builds two parallel lists of columns and values: generic
 * header fields first, then change type, author and timestamp, then any content fields. It then
 * issues a single insert or update keyed by the draft id. Deletes are only registered with the
 * delete handler and run when finish is called, so finish has to follow every deleteDraft call of
 * a unit of work. Author and timestamp in every header come from the shared Change.
 */
package com.garnolor.one.metadata.db.impl.draft.db;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.IDraft;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.draft.cascading.NormalDraftDeleteHandler;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jooq.Field;
import org.jooq.impl.DSL;

/**
 * The db repository for drafts working with {@link NormalDraftEditHandler}.
 * <br/><br/>
 * <p><strong>Performance</strong></p>
 * The insert into the draft table is a single insert.
 * It also inserts the ancestors and then the roles of the draft.
 * The deletion of drafts is performed by {@link #finish()} method.
 *
 */
@AllArgsConstructor
public class NormalDraftRepository {

    private final DbConnection connection;
    private final MmdDbTablesContainer tablesContainer;
    private final AncestorRepository ancestorRepository;
    private final RolesRepository rolesRepository;
    private final NormalDraftDeleteHandler normalDraftDeleteHandler;

    /**
     * Receives one MetadataChange per executed insert, update or discard, carrying the draft id
     * and node instance.
     */
    private final ChangeCollector changeCollector;
    @Getter
    private final Change change;

    /**
     * Inserts a new draft row, then its ancestors and roles, and records the change as NEW. A null
     * content writes only the header columns.
     */
    public void insertFutureDraft(@Nonnull IDraft draft, @Nullable NormalDraftEditHandler.DraftContent content) {
        NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getDraftTable();

        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();

        DraftRepositoryUtils.dataHeader(draft, draftTable, columns, values);
        draftHeader(draft, draftTable, columns, values);
        if (content != null) {
            updateContent(content, draftTable, columns, values);
        }

        connection.getDsl()
            .insertInto(draftTable)
            .columns(columns)
            .values(values)
            .execute();
        // Ancestors are keyed by the parent draft's id, so a draft inserted here must have a
        // parent draft or this line fails with a null dereference.
        ancestorRepository.insertAncestors(draft.getId(), draft.getNodeInstance(), draft.getConcreteType(), draft.getParentDraft().getId());
        rolesRepository.insertRoles(draft.getConcreteType().getRootSuperNode(), idField -> idField.eq(draft.getId()));
        changeCollector.collect(new MetadataChange(List.of(draft.getId()), draft.getNodeInstance(), ChangeType.NEW));
    }

    /**
     * Builds the row from the published record rather than from literal values only, so content is
     * required.
     */
    public void insertChangeDraft(@Nonnull IDraft draft, @Nonnull NormalDraftEditHandler.DraftContent content) {
        NodeDbTables nodeDbTables = tablesContainer.getTablesForNode(draft.getConcreteType());
        NodeDbDraftTable draftTable = nodeDbTables.getDraftTable();
        NodeDbPublishedTable publishedTable = nodeDbTables.getPublishedTable();

        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();

        DraftRepositoryUtils.dataHeader(draft, draftTable, columns, values);
        draftHeader(draft, draftTable, columns, values);

        DraftRepositoryUtils.scalarsForInsert(draft, draftTable, publishedTable, columns, values, content.getScalars());
        DraftRepositoryUtils.referencesForInsert(draft, draftTable, publishedTable, columns, values, content.getReferences());
        DraftRepositoryUtils.ssosForInsert(draft, draftTable, publishedTable, columns, values, content.getSsos());

        // The values are evaluated as a SELECT over the published table, restricted to the row
        // with this id that meets the published condition. If no such row exists, the select
        // yields nothing and no draft row is inserted.
        connection.getDsl()
            .insertInto(draftTable)
            .columns(columns)
            .select(DSL.select(values)
                .from(publishedTable)
                .where(publishedTable.getIdField().eq(draft.getId()), publishedTable.publishedCondition())
            )
            .execute();
        changeCollector.collect(new MetadataChange(List.of(draft.getId()), draft.getNodeInstance(), ChangeType.CHANGE));
    }

    /**
     * Rewrites header and optional content of an existing draft row. The generic data header is
     * not rewritten, so those columns keep their inserted values. With null content only change
     * type, author and timestamp are refreshed.
     */
    public void updateDraft(@Nonnull IDraft draft, @Nullable NormalDraftEditHandler.DraftContent content) {
        NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getDraftTable();

        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();

        draftHeader(draft, draftTable, columns, values);
        if (content != null) {
            updateContent(content, draftTable, columns, values);
        }

        // The row-value SET relies on columns and values having the same length and order, which
        // every helper keeps by appending to both lists together.
        connection.getDsl()
            .update(draftTable)
            .set(DSL.row(columns), DSL.row(values))
            .where(draftTable.getIdField().eq(draft.getId()))
            .execute();
        changeCollector.collect(new MetadataChange(List.of(draft.getId()), draft.getNodeInstance(), ChangeType.CHANGE));
    }

    /**
     * Removes the draft row immediately, unlike deleteDraft, and records the change with type NEW.
     */
    public void discardDeleteDraft(IDraft draft) {
        NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getDraftTable();

        connection.getDsl()
            .deleteFrom(draftTable)
            .where(draftTable.getIdField().eq(draft.getId()))
            .execute();
        changeCollector.collect(new MetadataChange(List.of(draft.getId()), draft.getNodeInstance(), ChangeType.NEW));
    }

    /**
     * No SQL runs here; the draft waits in the delete handler until finish.
     */
    public void deleteDraft(IDraft draft) {
        normalDraftDeleteHandler.registerDraft(draft);
    }

    public void finish() {
        normalDraftDeleteHandler.perform();
    }

    /**
     * Change type is NEW when the draft has no published view and CHANGE otherwise. For example, a
     * draft whose published view exists is stored as CHANGE.
     */
    private void draftHeader(@Nonnull IDraft draft, NodeDbDraftTable draftTable, List<Field<?>> columns, List<Field<?>> values) {
        columns.add(draftTable.getChangeTypeField());
        values.add(DSL.val(draft.getPublishedView() == null ? ChangeType.NEW : ChangeType.CHANGE,
            draftTable.getChangeTypeField()));

        columns.add(draftTable.getAuthorField());
        values.add(DSL.val(change.getAuthor(), draftTable.getAuthorField()));

        columns.add(draftTable.getTsField());
        values.add(DSL.val(change.getTimestamp(), draftTable.getTsField()));
    }

    /**
     * Appends scalar, reference and simply stored assignments in that order after the header
     * entries.
     */
    private void updateContent(NormalDraftEditHandler.DraftContent content, NodeDbDraftTable draftTable,
                               List<Field<?>> columns, List<Field<?>> values) {
        DraftRepositoryUtils.scalarsForUpdate(content.getScalars(), draftTable, columns, values);
        DraftRepositoryUtils.referencesForUpdate(content.getReferences(), draftTable, columns, values);
        DraftRepositoryUtils.ssosForUpdate(content.getSsos(), draftTable, columns, values);
    }
}
