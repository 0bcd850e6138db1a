/*
 * Composes jOOQ selects that merge rows from a node-instance draft table and a published table,
 * and builds accessors over the resulting records. createRawDraftOrPublishedSelect returns one
 * current row per node, preferring the draft. createArbitraryVersionSelect unions both tables
 * without excluding rows and then keeps one row per partition value using ROW_NUMBER. Both selects
 * take positionally matching field lists for the UNION ALL. The accessor factories return null
 * when no table is given.
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.impl.select.DerivedFromParentLevelFields;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable.NodeInstanceDraftDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable.NodeInstancePublishedDbTable;
import com.garnolor.one.metadata.db.impl.tables.NodeInstanceDataDbTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;

import javax.annotation.Nullable;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.CommonTableExpression;
import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectConditionStep;
import org.jooq.SelectOrderByStep;
import org.jooq.Table;

import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.rowNumber;

@RequiredArgsConstructor
@Slf4j
public class PropertiesSelectComposerCommons {

    /**
     * Each call to createArbitraryVersionSelect takes a fresh alias with prefix "dops" from this
     * instance-wide generator, so several derived tables in one statement get different names.
     */
    private final AliasGenerator draftOrPublishedAlias = new AliasGenerator("dops");

    @Getter
    private final DSLContext dsl;

    @Getter
    private final MmdDbTablesContainer dbTables;

    private final StoredNodeDeserializer storedNodeDeserializer;

    /**
     * Draft rows come first; a published row is included only when no draft row has the same id,
     * so each node appears from exactly one source.
     */
    SelectOrderByStep<Record> createRawDraftOrPublishedSelect(NodeInstanceDraftDbTable d,
                                                              NodeInstancePublishedDbTable p,

                                                              Fields selectNDFields,
                                                              Fields selectPNFields,
                                                              Table<Record> fromP,

                                                              WhereConditions where,

                                                              boolean filterOutWithDeleteDraft) {

        // UNION ALL matches columns by position, so both field lists must have the same size.
        selectNDFields.checkSameSize(selectPNFields);

        Condition antiDraftCondition = d.sameIdCondition(p);
        Condition draftTableCondition = where.apply(d);

        // With the flag set, DELETE drafts are removed from the draft side. The anti-join still
        // sees them, because it uses the unfiltered table. For example, a published node with a
        // DELETE draft loses its draft row here and its published row in the anti-join, so it
        // disappears from the result.
        Condition draftTableFilteredCondition = filterOutWithDeleteDraft
                ? d.getChangeTypeField().ne(ChangeType.DELETE).and(draftTableCondition)
                : draftTableCondition;
        // The published side must satisfy the table's own published condition as well as the
        // caller's where conditions.
        Condition publishedTableCondition = p.publishedCondition().and(where.apply(p));

        SelectConditionStep<Record> draft = dsl.select(selectNDFields.getFields())
                .from(d.getDbTable())
                .where(draftTableFilteredCondition);

        // leftAntiJoin keeps only the published rows for which antiDraftCondition finds no draft
        // row.
        SelectConditionStep<Record> published = dsl.select(selectPNFields.getFields())
                .from(fromP)
                .leftAntiJoin(d.getDbTable())
                .on(antiDraftCondition)
                .where(publishedTableCondition);

        return draft.unionAll(published);
    }

    /**
     * Unlike the raw variant, there is no anti-join and no publishedCondition: every matching
     * draft and published row is unioned, and the row-number step below reduces them to one row
     * per partitionByField value.
     */
    SelectOrderByStep<Record> createArbitraryVersionSelect(NodeInstanceDraftDbTable d,
                                                           NodeInstancePublishedDbTable p,

                                                           Fields selectNDFields,
                                                           Fields selectPNFields,
                                                           Table<Record> fromP,

                                                           WhereConditions where,

                                                           Field<Id> partitionByField,
                                                           boolean filterOutWithDeleteDraft) {

        selectNDFields.checkSameSize(selectPNFields);

        Condition draftTableCondition = where.apply(d);

        Condition draftTableFilteredCondition = filterOutWithDeleteDraft
                ? d.getChangeTypeField().ne(ChangeType.DELETE).and(draftTableCondition)
                : draftTableCondition;

        SelectConditionStep<Record> draft = dsl.select(selectNDFields.getFields())
                .from(d.getDbTable())
                .where(draftTableFilteredCondition);

        SelectConditionStep<Record> published = dsl.select(selectPNFields.getFields())
                .from(fromP)
                .where(where.apply(p));

        Table<Record> all = draft
                .unionAll(published)
                .asTable(draftOrPublishedAlias.generateAlias());

        // ROW_NUMBER restarts at 1 for each distinct value of the partition field in the derived
        // union table.
        Field<Integer> rn = rowNumber()
                .over()
                .partitionBy(all.field(partitionByField))
                .as("rn");

        // The numbered rows go into the CTE "with_rn" because SQL does not allow a window function
        // in the WHERE of the select that computes it; the outer select can then filter on rn.
        CommonTableExpression<Record> withRowNumber = name("with_rn")
                .as(dsl.select(all.asterisk())
                        .select(rn)
                        .from(all));

        // Keeping rn = 1 leaves exactly one row per partition value, with the rn column still
        // included in the output.
        return dsl.with(withRowNumber)
                .select(withRowNumber.asterisk())
                .from(withRowNumber)
                .where(withRowNumber.field(rn).eq(1));
    }

    /**
     * Draft records have no history tables, so all three history arguments are passed as null. A
     * null draft table yields a null accessor.
     */
    @Nullable
    public RawSelectDataAccessor createDraftDataValuesAccessor(@Nullable NodeInstanceDraftDbTable d,
                                                               Record record,
                                                               RecordFields recordFields,
                                                               DerivedFromParentLevelFields derivedFields) {

        return createDataValuesAccessor(d, null, null, null, record,
                recordFields, derivedFields);
    }

    /**
     * Published records carry history joins; hcf, hct and hcc are passed to the accessor as the
     * from, to and created history tables, in that order.
     */
    @Nullable
    public RawSelectDataAccessor createPublishedDataValueAccessor(@Nullable NodeInstancePublishedDbTable p,
                                                                  HistoryChangeTable hcf,
                                                                  HistoryChangeTable hct,
                                                                  HistoryChangeTable hcc,
                                                                  Record record,
                                                                  RecordFields recordFields,
                                                                  DerivedFromParentLevelFields derivedFields) {
        return createDataValuesAccessor(p, hcf, hct, hcc, record, recordFields, derivedFields);
    }

    /**
     * Shared by both factories: the accessor wraps the record together with the table and field
     * metadata needed to decode columns; null is returned only when the instance table is null.
     */
    private RawSelectDataAccessor createDataValuesAccessor(NodeInstanceDataDbTable<?, ?> instance,
                                                           HistoryChangeTable fromTable,
                                                           HistoryChangeTable toTable,
                                                           HistoryChangeTable createdTable,
                                                           Record record,
                                                           RecordFields recordFields,
                                                           DerivedFromParentLevelFields derivedFields) {

        return instance != null
                ? new RawSelectDataAccessorImplementation(storedNodeDeserializer, fromTable, toTable,
                                                          createdTable, record, instance, recordFields, derivedFields)
                : null;
    }
}
