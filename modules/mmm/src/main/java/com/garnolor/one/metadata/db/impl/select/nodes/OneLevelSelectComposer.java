/*
 * Builds jOOQ select queries that read one level of metadata nodes for a selector, and picks the
 * tables and the version filter from the selector's version requirement. getRawSelectFromVersion
 * first asks the SqlPersistenceSelectComposer for a query. It falls back to the node's draft and
 * published tables only when that composer returns null. storedSelect sends each version kind to a
 * builder. Every builder puts together a column list (Fields), a condition from the caller's
 * WhereConditions and a FROM source, then wraps the query in a NodesOneLevelSTO. That wrapper also
 * carries the RecordFields and a Context naming the table aliases used. The DSLContext lives only
 * inside PropertiesSelectComposerCommons and is read back through dsl().
 */
package com.garnolor.one.metadata.db.impl.select.nodes;

import com.garnolor.one.metadata.db.impl.select.NodesOneLevelSTO;
import com.garnolor.one.metadata.db.impl.select.SqlPersistenceSelectComposer;
import com.garnolor.one.metadata.db.impl.select.sso.StoredNodeDeserializer;
import com.garnolor.one.metadata.db.impl.tables.HistoryChangeTable;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeDbDraftTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbPublishedTable;
import com.garnolor.one.metadata.db.impl.tables.NodeDbTables;
import com.garnolor.one.metadata.db.impl.tables.NodeInstanceDataDbTable;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.TraversingSelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;

import java.util.ArrayList;
import java.util.List;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectConditionStep;
import org.jooq.SelectOrderByStep;
import org.jooq.SelectQuery;
import org.jooq.Table;
import org.jooq.TableField;
import org.jooq.impl.DSL;

public class OneLevelSelectComposer {
    /**
     * Suffixes added to the column aliases of the history-change joins "f", "t" and "c", so their
     * otherwise identical columns get distinct names in one result record.
     */
    public static final String FROM_SUFFIX = "_f";
    public static final String TO_SUFFIX = "_t";
    public static final String CREATED_SUFFIX = "_c";
    /**
     * Owns the DSLContext and builds the shared union queries for the draft-or-published and
     * arbitrary-version cases.
     */
    private final PropertiesSelectComposerCommons propertiesSelectComposerCommons;
    private final SqlPersistenceSelectComposer sqlPersistenceSelectComposer;

    public OneLevelSelectComposer(DSLContext dsl,
                                  MmdDbTablesContainer tablesContainer,
                                  StoredNodeDeserializer storedNodeDeserializer,
                                  SqlPersistenceSelectComposer sqlPersistenceSelectComposer) {
        // The dsl argument is not kept in a field; every later query is created from the
        // DSLContext held by this helper.
        propertiesSelectComposerCommons = new PropertiesSelectComposerCommons(dsl, tablesContainer, storedNodeDeserializer);
        this.sqlPersistenceSelectComposer = sqlPersistenceSelectComposer;
    }

    /**
     * Returns the query for the selector's type, with the caller's where conditions applied to the
     * node table alias. Throws IllegalStateException when no SQL-provided select exists and the
     * root super node's persistence is not standalone accessible.
     */
    public NodesOneLevelSTO getRawSelectFromVersion(
            MmdDbTablesContainer tablesContainer,
            MetadataSelector selector,
            WhereConditions where
    ) {
        final IMmdNode rootSuperNode = selector.getType().getRootSuperNode();
        final MmdNodePersistence persistence = rootSuperNode.getPersistence();

        // A null result means the SQL-persistence composer supplies no select for this selector;
        // any non-null result is used unchanged.
        final NodesOneLevelSTO sqlPersistenceSelect = sqlPersistenceSelectComposer.getSqlSelectProvidedRawSelect(selector, where);

        final NodesOneLevelSTO select;
        if (sqlPersistenceSelect == null) {
            // The standalone check guards only the stored-table fallback, so a SQL-provided select
            // is returned even for a node that is not standalone accessible.
            if (!persistence.standaloneAccessible()) {
                throw new IllegalStateException(String.format("Mmd node '%s' can't be selected.", rootSuperNode.getName()));
            }
            select = storedSelect(tablesContainer, selector, where);
        } else {
            select = sqlPersistenceSelect;
        }
        return select;
    }

    /**
     * Creates the published alias "p", the draft alias "d" and three aliases of the history-change
     * table on every call, even when the chosen builder uses only some of them. VersionAt and
     * VersionsInPeriod are matched by type before the VersionType constants are compared with
     * equals. Any other value throws IllegalArgumentException.
     */
    private NodesOneLevelSTO storedSelect(
            MmdDbTablesContainer tablesContainer,
            MetadataSelector selector,
            WhereConditions where
    ) {
        final TypeRequest type = selector.getType();
        final NodeDbTables nodeTables = tablesContainer.getTablesForNode(type.getRootSuperNode());
        final NodeDbPublishedTable.NodeInstancePublishedDbTable p = nodeTables.getPublishedTable().requestedInstances(dsl(), type, "p");
        final HistoryChangeTable hcf = tablesContainer.getHistoryChangeTable().as("f");
        final HistoryChangeTable hct = tablesContainer.getHistoryChangeTable().as("t");
        final HistoryChangeTable hcc = tablesContainer.getHistoryChangeTable().as("c");
        final NodeDbDraftTable.NodeInstanceDraftDbTable d = nodeTables.getDraftTable().requestedInstances(dsl(), type, "d");

        final VersionRequirement version = selector.getVersion();

        if (version instanceof VersionRequirement.VersionAt) {
            return createRawAtSelect(p, hcf, hct, hcc, where, ((VersionRequirement.VersionAt) version).getAt());
        } else if (version instanceof VersionRequirement.VersionsInPeriod) {
            final VersionRequirement.VersionsInPeriod period = (VersionRequirement.VersionsInPeriod) version;
            return createRawHistorySelect(p, hcf, hct, hcc, where, period.getSince(), period.getUntil());
        } else if (VersionType.PUBLISHED.equals(version)) {
            return createRawPublishedSelect(p, hcf, hcc, where);
        } else if (VersionType.DRAFT.equals(version)) {
            return createRawDraftSelect(d, where);
        } else if (VersionType.DRAFT_OR_PUBLISHED.equals(version)) {
            return createRawDraftOrPublishedSelect(p, hcf, hcc, d, where);
        } else if (VersionType.STORED.equals(version)) {
            // When the selector carries effective versions, STORED becomes an unbounded history
            // select (since and until both null) and the stored interpretation is not consulted.
            if (isHistoryStored(selector)) {
                return createRawHistorySelect(p, hcf, hct, hcc, where, null, null);
            }
            return createRawStoredSelect(d, p, hcf, hct, hcc, where, selector.getStoredInterpretation());
        } else if (VersionType.ARBITRARY.equals(version)) {
            return createArbitraryVersionSelect(d, p, hcf, where);
        } else {
            throw new IllegalArgumentException("Either at, history period, or version type is required; was " + version + " in selector " + selector);
        }
    }

    /**
     * A row matches when its from value is at most at and either p.publishedCondition() holds or
     * its to value is greater than at. With at = 100, a row from 50 to 120 matches. A row from 50
     * to 100 does not, because to must be strictly greater. A row from 150 never matches.
     */
    private NodesOneLevelSTO createRawAtSelect(NodeDbPublishedTable.NodeInstancePublishedDbTable p,
                                               HistoryChangeTable hcf,
                                               HistoryChangeTable hct,
                                               HistoryChangeTable hcc,
                                               WhereConditions where,
                                               Long at) {
        final Condition atCondition = p.getFromField().lessOrEqual(at)
                .and(p.publishedCondition().or(p.getToField().greaterThan(at)));
        final Condition whereCondition = atCondition.and(where.apply(p));
        return createRawVersionSelect(p, hcf, hct, hcc, whereCondition);
    }

    /**
     * Selects every published-table version whose validity overlaps the since/until window; a null
     * bound leaves that side open.
     */
    private NodesOneLevelSTO createRawHistorySelect(NodeDbPublishedTable.NodeInstancePublishedDbTable p,
                                                    HistoryChangeTable hcf,
                                                    HistoryChangeTable hct,
                                                    HistoryChangeTable hcc,
                                                    WhereConditions where,
                                                    Long since, Long until) {
        final Condition versionCondition = createInIntervalCondition(p, since, until);
        final Condition whereCondition = versionCondition.and(where.apply(p));
        return createRawVersionSelect(p, hcf, hct, hcc, whereCondition);
    }

    /**
     * A row overlaps when it ends after since (or has no end yet) and starts before until. With
     * since = 10 and until = 20, a row from 5 to 15 matches, a row ending at 10 does not, and a
     * row starting at 20 does not. With both bounds null the list stays empty and DSL.and yields
     * no restriction, so only the caller's where conditions filter.
     */
    private Condition createInIntervalCondition(NodeDbPublishedTable.NodeInstancePublishedDbTable p, Long since, Long until) {
        final TableField<Record, Long> fromField = p.getFromField();
        final TableField<Record, Long> toField = p.getToField();
        List<Condition> conditions = new ArrayList<>();
        if (since != null) {
            conditions.add(toField.greaterThan(since).or(toField.isNull()));
        }
        if (until != null) {
            conditions.add(fromField.lessThan(until));
        }
        return DSL.and(conditions);
    }

    /**
     * Joins no "to" history table: null is passed for hct, and the Context records that alias as
     * null.
     */
    private NodesOneLevelSTO createRawPublishedSelect(NodeDbPublishedTable.NodeInstancePublishedDbTable p,
                                                      HistoryChangeTable hcf,
                                                      HistoryChangeTable hcc,
                                                      WhereConditions where) {
        final Condition whereCondition = p.publishedCondition().and(where.apply(p));
        return createRawVersionSelect(p, hcf, null, hcc, whereCondition);
    }

    /**
     * Shared by the at, history and published builders. It reads only the published table, and
     * every row gets the constant dop value true. The columns come in this order: header, dop, p's
     * data, then the aliased from, to and created history columns.
     */
    private NodesOneLevelSTO createRawVersionSelect(NodeDbPublishedTable.NodeInstancePublishedDbTable p, HistoryChangeTable hcf, HistoryChangeTable hct, HistoryChangeTable hcc, Condition whereCondition) {
        final Field<Boolean> draftOrPublishedField = draftOrPublishedField(true);

        final Fields fields = new Fields()
                .header(p, false, true)
                .fields(draftOrPublishedField)
                .data(p).aliased(hcf, FROM_SUFFIX).aliased(hct, TO_SUFFIX).aliased(hcc, CREATED_SUFFIX);
        final Table<Record> from = p.withFromAndTo(hcf, hct, hcc);
        // RecordFields and the STO are both built from this same SelectQuery, so field lookups in
        // records resolve against the exact select list.
        final SelectConditionStep<Record> dataSelect = dsl().select(fields.getFields()).from(from).where(whereCondition);

        return new NodesOneLevelSTO(
                createRecordFields(p, draftOrPublishedField, dataSelect.getQuery()),
                dataSelect.getQuery(),
                new NodesOneLevelSTO.Context(p, null, hcf, hct, hcc, null)
        );
    }

    /**
     * Adds a constant boolean column named "dop". Every builder uses true except the history
     * branch of the stored select, which uses false.
     */
    private Field<Boolean> draftOrPublishedField(boolean draftOrPublished) {
        return DSL.value(draftOrPublished, Boolean.class).as("dop");
    }

    /**
     * Reads only the draft table with no history joins, so the Context holds only d and all other
     * aliases are null.
     */
    private NodesOneLevelSTO createRawDraftSelect(NodeDbDraftTable.NodeInstanceDraftDbTable d, WhereConditions where) {
        final Field<Boolean> draftOrPublishedField = draftOrPublishedField(true);

        final Fields fields = new Fields()
                .header(d, true, false)
                .fields(draftOrPublishedField)
                .data(d);
        final Condition whereCondition = where.apply(d);
        final SelectConditionStep<Record> dataSelect = dsl().select(fields.getFields()).from(d.getDbTable()).where(whereCondition);

        return new NodesOneLevelSTO(
                createRecordFields(d, draftOrPublishedField, dataSelect.getQuery()),
                dataSelect.getQuery(),
                new NodesOneLevelSTO.Context(null, d, null, null, null, null)
        );
    }

    /**
     * Builds a union of draft rows and published rows. The draft side fills the from and created
     * history columns with nulls so its column list lines up position by position with the
     * published side's aliased history columns.
     */
    private NodesOneLevelSTO createRawDraftOrPublishedSelect(
            NodeDbPublishedTable.NodeInstancePublishedDbTable p,
            HistoryChangeTable hcf, HistoryChangeTable hcc,
            NodeDbDraftTable.NodeInstanceDraftDbTable d,
            WhereConditions where) {
        final Field<Boolean> draftOrPublishedField = draftOrPublishedField(true);
        final Fields ndFields = new Fields()
                .header(d, true, true)
                .fields(draftOrPublishedField).data(d)
                .nulls(hcf, FROM_SUFFIX).nulls(hcc, CREATED_SUFFIX);
        final Fields pnFields = new Fields()
                .header(p, true, true)
                .fields(draftOrPublishedField).data(p)
                .aliased(hcf, FROM_SUFFIX).aliased(hcc, CREATED_SUFFIX);

        final SelectOrderByStep<Record> dataSelect = createRawDraftOrPublishedSelect(d, p, hcf, hcc, ndFields, pnFields, where);

        // The dop field is taken from the combined select through dataSelect.field, so
        // RecordFields refers to the union's column rather than the standalone value expression.
        return new NodesOneLevelSTO(
                createRecordFields(d, dataSelect.field(draftOrPublishedField), dataSelect.getQuery()),
                dataSelect.getQuery(),
                new NodesOneLevelSTO.Context(p, d, hcf, null, hcc, null)
        );
    }

    private SelectOrderByStep<Record> createRawDraftOrPublishedSelect(
            NodeDbDraftTable.NodeInstanceDraftDbTable d,
            NodeDbPublishedTable.NodeInstancePublishedDbTable p,
            HistoryChangeTable hcf, HistoryChangeTable hcc,
            Fields ndFields, Fields pnFields,
            WhereConditions where) {
        // The published branch joins only the from and created history aliases. The false flag is
        // passed through to the shared builder unchanged.
        final Table<Record> fromP = p.withFromAndTo(hcf, null, hcc);
        return propertiesSelectComposerCommons.createRawDraftOrPublishedSelect(d, p, ndFields, pnFields, fromP, where, false);
    }


    /**
     * Like draft-or-published, but only the "from" history join is used, and the published id
     * field is handed to the shared builder together with both column sets.
     */
    private NodesOneLevelSTO createArbitraryVersionSelect(
            NodeDbDraftTable.NodeInstanceDraftDbTable d,
            NodeDbPublishedTable.NodeInstancePublishedDbTable p,
            HistoryChangeTable hc,
            WhereConditions where) {
        final Field<Boolean> draftOrPublishedField = draftOrPublishedField(true);
        final Fields ndFields = new Fields()
                .header(d, true, true)
                .fields(draftOrPublishedField).data(d)
                .nulls(hc, FROM_SUFFIX);
        final Fields pnFields = new Fields()
                .header(p, true, true)
                .fields(draftOrPublishedField).data(p)
                .aliased(hc, FROM_SUFFIX);

        final Table<Record> fromP = p.withFrom(hc);
        final SelectOrderByStep<Record> rawSelect = propertiesSelectComposerCommons.createArbitraryVersionSelect(d, p, ndFields, pnFields, fromP, where, p.getIdField(), false);

        return new NodesOneLevelSTO(
                createRecordFields(d, rawSelect.field(draftOrPublishedField), rawSelect.getQuery()),
                rawSelect.getQuery(),
                new NodesOneLevelSTO.Context(p, d, hc, null, null, null)
        );
    }

    /**
     * Three column sets share one layout: header, data, dop, then the from, to and created history
     * columns. The draft set uses nulls for the history columns. Both published sets alias the
     * joined history columns; they differ only in dop, which is true for one set and false for the
     * other.
     */
    private NodesOneLevelSTO createRawStoredSelect(
            NodeDbDraftTable.NodeInstanceDraftDbTable d,
            NodeDbPublishedTable.NodeInstancePublishedDbTable p,
            HistoryChangeTable hcf, HistoryChangeTable hct, HistoryChangeTable hcc,
            WhereConditions where,
            StoredInterpretation storedInterpretation) {
        final Field<Boolean> draftOrPublishedField = draftOrPublishedField(true);
        final Fields selectND = new Fields()
                .header(d, true, true)
                .data(d).fields(draftOrPublishedField)
                .nulls(hcf, FROM_SUFFIX).nulls(hct, TO_SUFFIX).nulls(hcc, CREATED_SUFFIX);
        final Fields selectPD = new Fields()
                .header(p, true, true)
                .data(p).fields(draftOrPublishedField)
                .aliased(hcf, FROM_SUFFIX).aliased(hct, TO_SUFFIX).aliased(hcc, CREATED_SUFFIX);
        final Fields selectPN = new Fields()
                .header(p, true, true)
                .data(p).fields(draftOrPublishedField(false))
                .aliased(hcf, FROM_SUFFIX).aliased(hct, TO_SUFFIX).aliased(hcc, CREATED_SUFFIX);

        // One FROM source is shared by the published branch and the history branch of the union.
        final Table<Record> fromP = p.withFromAndTo(hcf, hct, hcc);
        // The sets go in this order: selectND for drafts, selectPD for published rows without a
        // draft, and selectPN (dop false) for the history branch.
        final SelectOrderByStep<Record> rawSelect = createRawStoredSelect(p, d, where, fromP, selectND, selectPD, selectPN, storedInterpretation);

        return new NodesOneLevelSTO(
                createRecordFields(p, rawSelect.field(draftOrPublishedField), rawSelect.getQuery()),
                rawSelect.getQuery(),
                new NodesOneLevelSTO.Context(p, d, hcf, hct, hcc, null)
        );
    }

    /**
     * The history branch is always built: every published-table row matching the where conditions,
     * without the published filter. UNION ALL removes no duplicates. So in the DRAFT_OR_PUBLISHED
     * and PUBLISHED cases, a row satisfying publishedCondition comes back twice, once with dop
     * true and once with dop false from history.
     */
    private SelectOrderByStep<Record> createRawStoredSelect(
            NodeDbPublishedTable.NodeInstancePublishedDbTable p,
            NodeDbDraftTable.NodeInstanceDraftDbTable d,
            WhereConditions where,
            Table<Record> fromP,
            Fields draftsSelectFields,
            Fields publishedNotDraftsSelectFields,
            Fields publishedSelectFields,
            StoredInterpretation storedInterpretation
    ) {
        final Condition publishedTableCondition2 = where.apply(p);
        final SelectConditionStep<Record> history = dsl()
                .select(publishedSelectFields.getFields())
                .from(fromP)
                .where(publishedTableCondition2);

        // DRAFT_OR_PUBLISHED gives drafts, plus published rows that have no draft, plus history.
        // PUBLISHED gives published rows plus history. AT gives history alone.
        switch (storedInterpretation.getNullInterpretation()) {
            case DRAFT_OR_PUBLISHED:
                final Condition draftTableCondition = where.apply(d);
                final SelectConditionStep<Record> draft = dsl().select(draftsSelectFields.getFields()).from(d.getDbTable()).where(draftTableCondition);
                // The left anti join drops published rows whose id also has a draft row, so for
                // such an id only the draft row (from the draft branch) stands for its current
                // state.
                final Condition antiDraftCondition = d.sameIdCondition(p);
                final Condition publishedTableCondition1 = p.publishedCondition().and(where.apply(p));
                final SelectConditionStep<Record> published = dsl()
                        .select(publishedNotDraftsSelectFields.getFields())
                        .from(fromP)
                        .leftAntiJoin(d.getDbTable()).on(antiDraftCondition)
                        .where(publishedTableCondition1);
                return draft.unionAll(published).unionAll(history);
            case PUBLISHED:
                final Condition publishedTableCondition = p.publishedCondition().and(where.apply(p));
                final SelectConditionStep<Record> publishedSelect = dsl()
                        .select(publishedNotDraftsSelectFields.getFields())
                        .from(fromP)
                        .where(publishedTableCondition);
                return publishedSelect.unionAll(history);
            case AT: // at some point in history
                return history;
            default:
                throw new IllegalStateException("Unexpected value: " + storedInterpretation.getNullInterpretation());
        }
    }

    /**
     * True only for a HistoryVersionsByNodesSelector or a TraversingSelector whose effective
     * versions are non-null; every other selector yields false.
     */
    private static boolean isHistoryStored(MetadataSelector<?> selector) {
        if (selector instanceof HistoryVersionsByNodesSelector) {
            return ((HistoryVersionsByNodesSelector) selector).getEffectiveVersions() != null;
        } else if (selector instanceof TraversingSelector) {
            return ((TraversingSelector) selector).getEffectiveVersions() != null;
        }
        return false;
    }

    private DSLContext dsl() {
        return propertiesSelectComposerCommons.getDsl();
    }

    /**
     * Delegates to the static factory. The table passed is p for the version and stored selects,
     * and d for the draft, draft-or-published and arbitrary selects.
     */
    private RecordFields createRecordFields(NodeInstanceDataDbTable<?, ?> p, Field<Boolean> draftOrPublishedField, SelectQuery<Record> select) {
        return RecordFields.createRecordFields(p, draftOrPublishedField, select);
    }
}
