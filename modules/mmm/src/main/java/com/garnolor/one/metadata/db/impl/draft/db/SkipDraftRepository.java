/*
 * Writes metadata edits straight into the published tables at version hcn, skipping the usual
 * draft-then-publish path, and then adjusts any draft rows that already exist for the same node.
 * Each write method builds parallel column and value lists through DraftRepositoryUtils and the
 * header helpers, runs jOOQ statements against the node's table, and reports NEW, CHANGE or DELETE
 * to the published or draft change collector. Published rows carry a from/to interval: new
 * versions open at hcn with an empty to, and replaced ones are closed at hcn. Deletes are only
 * registered here and are performed when finish is called.
 */
package com.garnolor.one.metadata.db.impl.draft.db;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.impl.draft.AncestorRepository;
import com.garnolor.one.metadata.db.impl.draft.IDraft;
import com.garnolor.one.metadata.db.impl.draft.RolesRepository;
import com.garnolor.one.metadata.db.impl.draft.cascading.SkipDraftDeleteHandler;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jooq.Field;
import org.jooq.impl.DSL;

import static org.jooq.impl.DSL.row;
import static org.jooq.impl.DSL.val;

@RequiredArgsConstructor
public class SkipDraftRepository {
    private final DbConnection connection;
    private final MmdDbTablesContainer tablesContainer;
    private final AncestorRepository ancestorRepository;
    private final RolesRepository rolesRepository;
    private final SkipDraftDeleteHandler skipDraftDeleteHandler;
    /**
     * draftChangeCollector gets changes made to draft-table rows, publishedChangeCollector gets
     * changes written to published tables.
     */
    private final ChangeCollector draftChangeCollector;
    private final ChangeCollector publishedChangeCollector;
    /**
     * Version number written into the from, to and created columns of the published rows this
     * repository touches.
     */
    @Getter
    private final Long hcn;

    /**
     * Writes the node's first published row, its ancestor links under the parent draft's id and
     * its roles, then reports it as NEW. When the nearest existing ancestor has a DELETE draft,
     * the new node also gets a DELETE draft row.
     */
    public void insertFutureDraft(@Nonnull IDraft draft,
                                  @Nullable SkipDraftEditHandler.DraftContent content) {
        insertFirstPublishedRecord(draft, content);
        ancestorRepository.insertAncestors(
                draft.getId(),
                draft.getNodeInstance(),
                draft.getConcreteType(),
                draft.getParentDraft().getId()
        );
        // Roles come from the root super node of the concrete type and are limited to this node's
        // id.
        rolesRepository.insertRoles(draft.getConcreteType().getRootSuperNode(), idField -> idField.eq(draft.getId()));
        publishedChangeCollector.collect(new MetadataChange(
                List.of(draft.getId()),
                draft.getNodeInstance(),
                ChangeType.NEW
        ));

        IDraft existingAncestor = draft.findExistingAncestor();
        // Only a DELETE on the ancestor triggers extra work; any other change type, or no draft
        // view, leaves the draft table untouched.
        if (existingAncestor.getDraftView() != null
                && existingAncestor.getDraftView().getChangeType() == ChangeType.DELETE) {
            insertDeleteDraftForFutureDraft(draft, content, existingAncestor);
        }
    }

    /**
     * Builds a draft-table insert from the draft's data header, a DELETE header taken from the
     * ancestor's last change and, when given, the content columns, then reports DELETE to the
     * draft collector.
     */
    private void insertDeleteDraftForFutureDraft(@Nonnull IDraft draft,
                                                 @Nullable SkipDraftEditHandler.DraftContent content,
                                                 IDraft existingAncestor) {
        NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getDraftTable();
        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();
        DraftRepositoryUtils.dataHeader(draft, draftTable, columns, values);
        deleteDraftHeaderFromAncestor(existingAncestor, draftTable, columns, values);

        // Without content the new draft row holds only header columns.
        if (content != null) {
            updateContent(content, draftTable, columns, values);
        }

        connection.getDsl()
                .insertInto(draftTable)
                .columns(columns)
                .values(values)
                .execute();
        draftChangeCollector.collect(new MetadataChange(
                List.of(draft.getId()),
                draft.getNodeInstance(),
                ChangeType.DELETE
        ));
    }

    /**
     * Overwrites the matching published row in place, with no new version, then mirrors the edit
     * into the draft row: full content for a DELETE draft, only the draft SSOs for any other draft
     * view, nothing when there is no draft view.
     */
    public void updateDraft(@Nonnull IDraft draft, @Nonnull SkipDraftEditHandler.DraftContent content) {
        NodeDbPublishedTable publishedTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getPublishedTable();
        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();
        updateContent(content, publishedTable, columns, values);

        // Empty content runs no statement, reports no CHANGE and leaves the draft row alone as
        // well.
        if (columns.isEmpty()) {
            return;
        }

        // The id together with publishedCondition selects which published row of the node is
        // overwritten.
        connection.getDsl()
                .update(publishedTable)
                .set(row(columns), row(values))
                .where(publishedTable.getIdField().eq(draft.getId()).and(publishedTable.publishedCondition()))
                .execute();
        publishedChangeCollector.collect(new MetadataChange(
                List.of(draft.getId()),
                draft.getNodeInstance(),
                ChangeType.CHANGE
        ));

        if (draft.getDraftView() != null && draft.getDraftView().getChangeType() == ChangeType.DELETE) {
            updateDeleteDraft(draft, content);
        } else if (draft.getDraftView() != null) {
            updateDraftSsos(draft, content);
        }
    }

    /**
     * Applies the same content that went to the published row to the DELETE draft row, keyed by id
     * only.
     */
    private void updateDeleteDraft(@Nonnull IDraft draft,
                                   @Nonnull SkipDraftEditHandler.DraftContent content) {
        NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getDraftTable();
        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();
        updateContent(content, draftTable, columns, values);
        if (columns.isEmpty()) {
            return;
        }
        connection.getDsl()
                .update(draftTable)
                .set(row(columns), row(values))
                .where(draftTable.getIdField().eq(draft.getId()))
                .execute();
    }

    /**
     * Uses the draft-specific SSO set from getDraftSsos, not getSsos, and skips the update when it
     * yields no columns.
     */
    private void updateDraftSsos(IDraft draft, SkipDraftEditHandler.DraftContent content) {
        NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getDraftTable();
        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();
        DraftRepositoryUtils.ssosForUpdate(content.getDraftSsos(), draftTable, columns, values);
        if (columns.isEmpty()) {
            return;
        }
        connection.getDsl()
                .update(draftTable)
                .set(row(columns), row(values))
                .where(draftTable.getIdField().eq(draft.getId()))
                .execute();
    }

    /**
     * Creates a new published version at hcn: closes the open row, inserts a copy built from it
     * with the content applied, reports CHANGE, then handles the draft row the same way
     * updateDraft does.
     */
    public void insertNextDraft(@Nonnull IDraft draft, @Nonnull SkipDraftEditHandler.DraftContent content) {
        NodeDbPublishedTable publishedTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getPublishedTable();
        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();
        DraftRepositoryUtils.dataHeader(draft, publishedTable, columns, values);
        // The new version opens at hcn with an empty to, and created is also set to hcn.
        publishedHeader(publishedTable, columns, values);
        columns.add(publishedTable.getCreatedField());
        values.add(val(hcn, publishedTable.getCreatedField()));

        // The insert helpers get the published table twice; the values they add are evaluated by
        // the select below against the row just closed.
        DraftRepositoryUtils.scalarsForInsert(draft, publishedTable, publishedTable, columns, values, content.getScalars());
        DraftRepositoryUtils.referencesForInsert(draft, publishedTable, publishedTable, columns, values, content.getReferences());
        DraftRepositoryUtils.ssosForInsert(draft, publishedTable, publishedTable, columns, values, content.getSsos());

        // close the current published version, then insert the next one based on it
        connection.getDsl()
                .update(publishedTable)
                .set(publishedTable.getToField(), hcn)
                .where(publishedTable.getIdField().eq(draft.getId())
                                .and(publishedTable.getToField().isNull())
                                .and(publishedTable.getFromField().lt(hcn)))
                .execute();

        // Must run after the update, because the select finds its source row by to = hcn, which
        // only holds once the row is closed. If no open row had from below hcn, for example one
        // already opened at this same hcn, nothing is closed, and unless some row already ends at
        // hcn the select returns nothing and no version is inserted.
        connection.getDsl()
                .insertInto(publishedTable)
                .columns(columns)
                .select(DSL.select(values)
                        .from(publishedTable)
                        .where(publishedTable.getIdField().eq(draft.getId()).and(publishedTable.getToField().eq(hcn))))
                .execute();

        publishedChangeCollector.collect(new MetadataChange(
                List.of(draft.getId()),
                draft.getNodeInstance(),
                ChangeType.CHANGE
        ));

        // Same draft follow-up as in updateDraft, so the draft row sees the content too.
        if (draft.getDraftView() != null && draft.getDraftView().getChangeType() == ChangeType.DELETE) {
            updateDeleteDraft(draft, content);
        } else if (draft.getDraftView() != null) {
            updateDraftSsos(draft, content);
        }
    }

    /**
     * For a node that already has a NEW draft: writes its first published row and reports NEW,
     * then changes the draft row's type to CHANGE, because the node now has a published row.
     */
    public void insertPairedDraft(
            @Nonnull IDraft draft,
            @Nullable SkipDraftEditHandler.DraftContent content) {
        insertFirstPublishedRecord(draft, content);
        publishedChangeCollector.collect(new MetadataChange(
                List.of(draft.getId()),
                draft.getNodeInstance(),
                ChangeType.NEW
        ));

        // This check runs after the published insert has executed, so a wrong draft view throws
        // with that row already written.
        if (draft.getDraftView() == null || draft.getDraftView().getChangeType() != ChangeType.NEW) {
            throw new IllegalStateException("NEW draft was expected; was: " + draft.getDraftView());
        }
        NodeDbDraftTable draftTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getDraftTable();
        connection.getDsl()
                .update(draftTable)
                .set(draftTable.getChangeTypeField(), ChangeType.CHANGE)
                .where(draftTable.getIdField().eq(draft.getId())).execute();

        // Only draft SSOs reach the draft row; scalars and references were written to the
        // published row alone.
        if (draft.getDraftView() != null && content != null) {
            updateDraftSsos(draft, content);
        }
    }

    /**
     * Builds the first published row from the data header, created and from both at hcn, an empty
     * to, and the content columns when content is given.
     */
    private void insertFirstPublishedRecord(@Nonnull IDraft draft,
                                            @Nullable SkipDraftEditHandler.DraftContent content) {
        NodeDbPublishedTable publishedTable = tablesContainer.getTablesForNode(draft.getConcreteType()).getPublishedTable();
        List<Field<?>> columns = new ArrayList<>();
        List<Field<?>> values = new ArrayList<>();
        DraftRepositoryUtils.dataHeader(draft, publishedTable, columns, values);
        columns.add(publishedTable.getCreatedField());
        // castNull only supplies the created column's type for the bound hcn value.
        values.add(val(hcn, DSL.castNull(publishedTable.getCreatedField())));
        publishedHeader(publishedTable, columns, values);

        if (content != null) {
            updateContent(content, publishedTable, columns, values);
        }

        connection.getDsl()
                .insertInto(publishedTable)
                .columns(columns)
                .values(values)
                .execute();
    }

    /**
     * Only registers the draft with the handler; the handler's perform runs from finish.
     */
    public void deleteDraft(IDraft draft) {
        skipDraftDeleteHandler.registerDraft(draft);
    }

    /**
     * Call after all edits so the registered deletes are carried out.
     */
    public void finish() {
        skipDraftDeleteHandler.perform();
    }

    /**
     * Marks the new draft row as DELETE and copies author and timestamp from the ancestor's last
     * change; the ancestor's draft view must be present, which the caller checks first.
     */
    private void deleteDraftHeaderFromAncestor(IDraft ancestorWithDeleteDraft,
                                               NodeDbDraftTable draftTable,
                                               List<Field<?>> columns,
                                               List<Field<?>> values) {
        Change lastChange = ancestorWithDeleteDraft.getDraftView().getLastChange();
        columns.add(draftTable.getChangeTypeField());
        values.add(val(ChangeType.DELETE, draftTable.getChangeTypeField()));
        columns.add(draftTable.getAuthorField());
        values.add(val(lastChange.getAuthor(), draftTable.getAuthorField()));
        columns.add(draftTable.getTsField());
        values.add(val(lastChange.getTimestamp(), draftTable.getTsField()));
    }

    /**
     * from = hcn and to = null make an open interval, the form that insertNextDraft later finds
     * and closes through its to IS NULL test.
     */
    private void publishedHeader(NodeDbPublishedTable publishedTable,
                                 List<Field<?>> columns,
                                 List<Field<?>> values) {
        columns.add(publishedTable.getFromField());
        values.add(val(hcn, publishedTable.getFromField()));
        columns.add(publishedTable.getToField());
        values.add(val(null, publishedTable.getToField()));
    }

    /**
     * Appends scalars, references, then SSOs to the same lists, so columns and values stay aligned
     * index by index; empty content adds nothing, which lets callers skip the statement.
     */
    private void updateContent(SkipDraftEditHandler.DraftContent content, NodeDataDbTable<?, ?> table,
                               List<Field<?>> columns, List<Field<?>> values) {
        DraftRepositoryUtils.scalarsForUpdate(content.getScalars(), table, columns, values);
        DraftRepositoryUtils.referencesForUpdate(content.getReferences(), table, columns, values);
        DraftRepositoryUtils.ssosForUpdate(content.getSsos(), table, columns, values);
    }
}
