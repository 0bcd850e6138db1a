/*
 * Computes effective versions for a tree of selected nodes and their child properties by building
 * a chain of temporary tables with jOOQ. A first pass walks the tree from the top selector
 * downward. For each level it inserts into its own table the child rows joined to their parent
 * rows, with clipped effective intervals, and it recurses only while a level yields rows. A second
 * pass collects every effective start and end of the first-pass tables per top parent and splits
 * the top parent's versions at those points. A third pass clips each level's rows against the
 * split top versions and writes them into output tables with a fixed seven-column layout.
 */
package com.garnolor.one.metadata.db.impl.versions;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.impl.UltimateMetadataSelector;
import com.garnolor.one.metadata.db.impl.select.SelectComposer;
import com.garnolor.one.metadata.db.impl.select.nodes.RecordFields;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.ReferenceDbFields;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyCoreTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.versions.EffectiveVersions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.SneakyThrows;
import lombok.Value;
import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

import org.jooq.CommonTableExpression;
import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Name;
import org.jooq.Record;
import org.jooq.Record2;
import org.jooq.Record3;
import org.jooq.Record7;
import org.jooq.Select;
import org.jooq.SelectConditionStep;
import org.jooq.SelectHavingStep;
import org.jooq.SelectJoinStep;
import org.jooq.SelectOnConditionStep;
import org.jooq.SelectOrderByStep;
import org.jooq.SelectQuery;
import org.jooq.SelectSelectStep;
import org.jooq.Table;
import org.jooq.TableLike;
import org.jooq.impl.DSL;
import org.jooq.impl.TableImpl;

import static java.util.Map.entry;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static org.jooq.impl.DSL.castNull;
import static org.jooq.impl.DSL.choose;
import static org.jooq.impl.DSL.lead;
import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.noCondition;
import static org.jooq.impl.DSL.partitionBy;
import static org.jooq.impl.DSL.quotedName;
import static org.jooq.impl.SQLDataType.BIGINT;

/**
 * Lombok's UtilityClass makes the class final with a private constructor and its members static,
 * so nothing is kept per instance; every intermediate result lives in temporary tables of the
 * given connection.
 */
@UtilityClass
@Slf4j
/*
 Computes effective versions of a selected node structure in temporary tables:
   - 1st phase: every level of the structure (starting with the top level selector) is joined with its parent
     versions table, intersecting the effective intervals of children and parents
   - the versions of the top parent are split at every effective change point of all its children
   - the split versions of the top parent are propagated back to all children
   - each row carries levelId, parentLevelId and topParentId to keep the data hierarchy
 */
public class EffectiveVersionsTablesCreator {

    /*
     * Creates versions tables containing effective versions for the whole selected node structure.
     *
     * @param connection database connection
     * @param selectComposer composer of selects from selectors
     * @param selector top level nodes selector
     * @param versionsSelector version selector
     * @param historyIds ids of the top level nodes
     * @return effective versions
     */
    public static PropertyToVersionsTables createVersionsTables(DbConnection connection
            , SelectComposer selectComposer
            , NodesSelector<?> selector
            , EffectiveVersions.VersionsSelector versionsSelector
            , MdReadOnlyCoreTransaction.HistoryIds historyIds) {

        // The names of the direct child properties limit which reference properties the top input
        // select exposes as columns. The version selector's own tree then decides how deep the
        // first pass descends.
        return createVersionsTables(connection
                , createSelectFromSelector(selectComposer, selector,
                        versionsSelector.getChildren().stream()
                        .map(pv -> pv.getPropertyVersions().getProperty()).collect(toList()))
                , versionsSelector
                , historyIds);
    }

    /**
     * Runs the passes in a fixed order: splitting the top versions needs the filled first-pass
     * tables, and propagating back needs that split table. The marked tree tells the propagation
     * step which node holds the top table, so the split table is reused there instead of being
     * clipped again. The filter restricts the top level to the given ids and supplies its parent
     * level id.
     */
    public static PropertyToVersionsTables createVersionsTables(DbConnection connection
            , STO.InputSelect inputSelect
            , EffectiveVersions.VersionsSelector selector
            , MdReadOnlyCoreTransaction.HistoryIds filter) {

        // 1st phase: join of every level with its parent versions
        PropertyToVersions1stPhaseTables versionTables1stPhase = createAllIntervalChildParentIntersectionsTablesFromInputs(
                inputSelect, selector, null, connection, filter);
        // Formats the content of every first-pass table as text, walking the tree from the top
        // table down to its descendants.
        logContent(connection.getDsl(), versionTables1stPhase.walkFromParentToChildren()
                .map(vt -> vt.table).collect(toList()));
        /*
         * - the top parent versions are split by the intervals of all children
         * - the split versions are propagated to all children
         */
        PropertyToVersionsTables versionsTables =
                propagateParentVersionsToChildren(
                        propagateChildrenVersionsToTopParent(versionTables1stPhase.table,
                                versionTables1stPhase.walkFromParentToChildren()
                                        .map(pt -> pt.table).collect(toList()),
                                connection),
                        versionTables1stPhase.markTopParentTableVersions(),
                        connection);
        return versionsTables;
    }

    /**
     * Splits the versions of the top parent at every effective change point of its children
     * and stores the result in a new temporary table.
     */
    private static VersionTable propagateChildrenVersionsToTopParent(
            VersionTable1stPhase parent,
            Collection<VersionTable1stPhase> children,
            DbConnection connection) {
        // Writes the top parent's versions, cut at every change point found in the given tables,
        // into a fresh temporary table. Every child level is later clipped against that table.
        DSLContext dsl = connection.getDsl();
        STO.VersionsTable allIntervalsSelect = parentWithAllChildrenVersionsSelect(parent, children, dsl);
        VersionTable newPt = createTemporaryTable(connection);
        // The empty column list inserts into all columns of the new table in declaration order.
        // That order matches VersionTable.getAllColumns: levelId, parentLevelId, id, parentId,
        // from, effFrom, effTo. The ref hcn and reference columns of the first pass are not
        // carried over.
        dsl.insertInto(newPt)
                .columns()
                .select(dsl.select(VersionTable.getAllColumns(
                        allIntervalsSelect.levelId,
                        allIntervalsSelect.parentLevelId,
                        allIntervalsSelect.id,
                        allIntervalsSelect.parentId,
                        allIntervalsSelect.from,
                        allIntervalsSelect.effectiveFrom,
                        allIntervalsSelect.effectiveTo))
                        .from(allIntervalsSelect.select))
                .execute();
        return newPt;
    }

    private static PropertyToVersionsTables propagateParentVersionsToChildren(
            VersionTable topParentTableWithAllVersions,
            PropertyVersionsTablesMarkedTopParent versionsTables,
            DbConnection connection) {
        // Replaces each first-pass table of the marked tree by its clipped output table under the
        // same property. The top node receives the split table unchanged.
        return versionsTables
                .map(bt -> propagateParentVersionsToChild(bt, topParentTableWithAllVersions, connection),
                        PropertyToVersionsTables::new);
    }

    private static VersionTable1stPhase create1stPhaseTemporaryTable(
            DbConnection connection,
            STO.InputSelect input,
            String referencingField) {
        // The new table gets extra columns that mirror the input's reference fields, so the level
        // below can join through a stored reference id and hcn.
        return connection.createTemporaryTable(name -> new VersionTable1stPhase(DSL.name(name),
                connection.getDbVersionLayer(),
                input.getReferenceFields(),
                referencingField));
    }

    private static VersionTable createTemporaryTable(DbConnection connection) {
        // Output tables carry only the seven version columns; the id column type comes from the
        // connection's version layer.
        return connection.createTemporaryTable(name -> new VersionTable(DSL.name(name), connection.getDbVersionLayer()));
    }

    private static STO.VersionsTable parentWithAllChildrenVersionsSelect(
            VersionTable1stPhase pt,
            Collection<VersionTable1stPhase> chts,
            DSLContext dsl) {
        // Builds nested selects: every change point per top parent, deduplicated and turned into
        // consecutive intervals held in the CTE allIntervals, which is left-joined to the top
        // table. Example: a top version [0,null) whose descendants start or end at 10 and 20 gives
        // the intervals (null,10), [10,20) and [20,null). The top row therefore becomes three
        // rows: [0,10), [10,20) and [20,null).
        STO.AllChildrenHcns allChildrenHcns = allChildrenHcnsSelect(chts, dsl);
        STO.CommonTableAllChildren allChildrenCommonTableSM = hcnsCommonTable(allChildrenHcns);
        STO.AllChildrenHcns distinctHcnsSM = distinctHcnsSelect(dsl, allChildrenCommonTableSM);
        STO.Intervals intervalsSM = intervalsSM(dsl, distinctHcnsSM);
        CommonTableExpression<Record3<Id, Long, Long>> allIntervals = name("allIntervals").as(intervalsSM.select);
        Field<Id> allIntervalsParentId = allIntervals.field(intervalsSM.parentId);
        Field<Long> allChildrenFrom = allIntervals.field(intervalsSM.from);
        Field<Long> allChildrenTo = allIntervals.field(intervalsSM.to);

        Table<Record> ptSelect = pt.asTable("pt");
        // The split start is the later of the interval start and the parent start; an open
        // interval start falls back to the parent start. Example: interval [10,20) on parent
        // [0,null) gives 10, and (null,10) gives 0.
        Field<Long> effFrom =
                choose()
                        .when(allChildrenFrom.isNull(), ptSelect.field(pt.effectiveFrom))
                        .when(allChildrenFrom.gt(ptSelect.field(pt.effectiveFrom)), allChildrenFrom)
                        .otherwise(ptSelect.field(pt.effectiveFrom));

        Field<Long> effFromAliased = effFrom.as("effFrom_i");
        // The split end is the earlier of the two ends, with null meaning open. A null interval
        // end keeps the parent end, and a null parent end takes the interval end. Example: [10,20)
        // on a parent ending at 15 gives 15.
        Field<Long> effTo =
                choose()
                        .when(allChildrenTo.isNull(), ptSelect.field(pt.effectiveTo))
                        .when(ptSelect.field(pt.effectiveTo).isNull(), allChildrenTo)
                        .when(allChildrenTo.lt(ptSelect.field(pt.effectiveTo)), allChildrenTo)
                        .otherwise(ptSelect.field(pt.effectiveTo))
                        .as("effTo_i");

        Field<Id> ptId = ptSelect.field(pt.id);
        Field<Id> ptParentId = ptSelect.field(pt.parentId);
        Field<Long> ptFrom = ptSelect.field(pt.from);
        // The split start is combined with the parent's level id through concatFrom, so each split
        // version gets its own level id; the parent level id is carried unchanged.
        Field<LevelId> levelId = CommonFieldTypeProvider.concatFrom(ptSelect.field(pt.getLevelId()), effFrom).as("levelId_i");
        Field<LevelId> ptParentLevelId = ptSelect.field(pt.getParentLevelId());

        // Because of the left join, a parent row with no matching interval is kept once with null
        // interval fields; both choose expressions then fall back to its own start and end. The
        // extra or-branch admits the bottom interval: its null start makes the plain intersection
        // test unknown, so it is accepted whenever its end lies after the parent start.
        SelectOnConditionStep<Record7<LevelId, LevelId, Id, Id, Long, Long, Long>> select
                = dsl.with(allIntervals)
                .select(levelId, ptParentLevelId, ptId, ptParentId, ptFrom, effFromAliased, effTo)
                .from(ptSelect)
                .leftJoin(allIntervals)
                // parent versions joined with the intersecting intervals of all its children
                .on(ptId.eq(allIntervalsParentId)
                        .and(intervalsIntersects(noCondition()
                                , effFromAliased
                                , effTo
                                , allChildrenFrom
                                , allChildrenTo)
                                .or(allChildrenFrom.isNull().and(allChildrenTo.gt(ptSelect.field(pt.effectiveFrom))))));

        // The select is wrapped together with its fields re-read through it, so later steps can
        // address the aliased columns of the derived table.
        return new STO.VersionsTable(select, select.field(levelId), select.field(ptParentLevelId)
                , select.field(ptId), select.field(ptParentId)
                , select.field(ptFrom)
                , select.field(effFromAliased), select.field(effTo));
    }

    /**
     * Tests whether the point lies in the half-open interval [fromInt, toInt), where a null end
     * means open. A zero-length interval also counts when the point equals its start. Example: 15
     * in [10,20) is true, 20 in [10,20) is false, 5 in [5,5] is true.
     */
    private static Condition fromIntersectsInterval(Field<Long> from, Field<Long> fromInt, Field<Long> toInt) {
        return fromInt.le(from).and(toInt.isNull().or(from.lt(toInt))).or(fromInt.eq(toInt).and(from.eq(fromInt)));
    }

    private static STO.CommonTableAllChildren hcnsCommonTable(STO.AllChildrenHcns allChildrenHcns) {
        // Wraps the union of change points as the CTE chts, so the distinct select can read it.
        CommonTableExpression<Record2<Id, Long>> allChildrenHcnsCommonTable = name("chts").as(allChildrenHcns.select);

        return new STO.CommonTableAllChildren(allChildrenHcnsCommonTable,
                allChildrenHcnsCommonTable.field(allChildrenHcns.parentId),
                allChildrenHcnsCommonTable.field(allChildrenHcns.hcn));
    }

    /**
     * The union upstream uses UNION ALL and keeps repeats, for example an end at 20 in one table
     * and a start at 20 in another. Without deduplication, lead would also produce an empty
     * interval [20,20).
     */
    private static STO.AllChildrenHcns distinctHcnsSelect(DSLContext dsl, STO.CommonTableAllChildren select) {
        // filter out duplicate hcns
        SelectJoinStep<Record2<Id, Long>> distinctSelect = dsl.with(select.select)
                .selectDistinct(select.parentId, select.hcn)
                .from(select.select);

        return new STO.AllChildrenHcns(distinctSelect, distinctSelect.field(select.parentId)
                , distinctSelect.field(select.hcn));
    }

    /**
     * Builds, per top parent, the interval from each change point to the next one. lead over the
     * points in ascending order gives the next point, and null after the last. Example: points 10
     * and 20 give [10,20) and [20,null). UNION ALL adds the bottom interval (null,10), so the
     * whole time line is covered.
     */
    private static STO.Intervals intervalsSM(DSLContext dsl, STO.AllChildrenHcns distinctChildrenSelect) {
        STO.FromToInfinityVersionsAllChildren fromToInfinityVersionsAllChildren
                = selectBottomInfinityInterval(dsl, distinctChildrenSelect);

        Field<Long> from = distinctChildrenSelect.hcn.as("from");
        Field<Long> to = lead(distinctChildrenSelect.hcn)
                .over(partitionBy(distinctChildrenSelect.parentId)
                        .orderBy(distinctChildrenSelect.hcn))
                .as("to");

        // intervals between consecutive hcns plus the interval before the first hcn
        SelectOrderByStep<Record3<Id, Long, Long>> select =
                dsl.select(distinctChildrenSelect.parentId, from, to)
                        .from(distinctChildrenSelect.select)
                        .unionAll(dsl.select(fromToInfinityVersionsAllChildren.parentId,
                                fromToInfinityVersionsAllChildren.from,
                                fromToInfinityVersionsAllChildren.to)
                                .from(fromToInfinityVersionsAllChildren.select));

        return new STO.Intervals(select, select.field(distinctChildrenSelect.parentId)
                , select.field(from), select.field(to));
    }

    /**
     * Groups the distinct change points by top parent to get the smallest and largest. The
     * smallest becomes the end of the bottom interval; the largest only supplies a column type.
     */
    private static STO.MaxMinAllChildren selectMaxMinAllChildren(DSLContext dsl, STO.AllChildrenHcns distinctChildrenSelect) {
        Field<Long> max = DSL.max(distinctChildrenSelect.hcn).as("max");
        Field<Long> min = DSL.min(distinctChildrenSelect.hcn).as("min");
        SelectHavingStep<Record3<Id, Long, Long>> minMaxSelect =
                dsl.select(distinctChildrenSelect.parentId, max, min)
                        .from(distinctChildrenSelect.select)
                        .groupBy(distinctChildrenSelect.parentId);
        return new STO.MaxMinAllChildren(minMaxSelect
                , minMaxSelect.field(distinctChildrenSelect.parentId)
                , minMaxSelect.field(min)
                , minMaxSelect.field(max));
    }

    // interval with an open start (null) up to the minimal hcn of the children
    private static STO.FromToInfinityVersionsAllChildren selectBottomInfinityInterval(DSLContext dsl, STO.AllChildrenHcns distinctChildrenSelect) {
        // Example: points 10 and 20 give the row (parent, null, 10). castNull on the max column
        // yields a null of the same BIGINT type, so the row fits the from column of the
        // consecutive intervals in the union.
        STO.MaxMinAllChildren maxMinAllChildren = selectMaxMinAllChildren(dsl, distinctChildrenSelect);
        Field<Long> from = castNull(maxMinAllChildren.max).as("f");
        Field<Long> to = maxMinAllChildren.min.as("t");
        SelectJoinStep<Record3<Id, Long, Long>> select = dsl.select(maxMinAllChildren.parentId, from, to)
                .from(maxMinAllChildren.select);
        return new STO.FromToInfinityVersionsAllChildren(select,
                select.field(maxMinAllChildren.parentId),
                select.field(from),
                select.field(to));
    }

    /**
     * Reads the union's two columns by position: index 0 is the top parent id and index 1 is the
     * change point aliased f.
     */
    private static STO.AllChildrenHcns allChildrenHcnsSelect(Collection<VersionTable1stPhase> chts, DSLContext dsl) {
        Select<Record2<Id, Long>> select = unionChildrenSelect(chts, dsl);
        return new STO.AllChildrenHcns(select, select.field(0, Id.class), select.field(1, Long.class));
    }

    /**
     * Union of the effective-to (where not null) and effective-from points of all children versions,
     * keyed by the top parent id.
     */
    private static Select<Record2<Id, Long>> unionChildrenSelect(Collection<VersionTable1stPhase> chts, DSLContext dsl) {
        // Builds one UNION ALL chain: first the non-null ends of every table, then the starts of
        // every table, all keyed by topParentId. Example with tables A and B: endsA, endsB,
        // startsA, startsB. With a single table the first loop only sets select, and the second
        // loop unions its starts onto it. With an empty collection both loops are skipped and null
        // is returned.
        SelectConditionStep<Record2<Id, Long>> select = null;
        SelectOrderByStep<Record2<Id, Long>> selectUnionAll = null;
        for (VersionTable1stPhase vt : chts) {
            if (select == null) {
                select = selectEffToNotNull(vt, dsl);
            } else {
                selectUnionAll = (selectUnionAll == null ? select : selectUnionAll).unionAll(selectEffToNotNull(vt, dsl));
            }
        }
        for (VersionTable1stPhase vt : chts) {
            selectUnionAll = (selectUnionAll == null ? select : selectUnionAll).unionAll(selectEffFrom(vt, dsl));
        }
        return selectUnionAll;
    }

    /**
     * A null end marks an open version and adds no change point, so it is filtered out. The alias
     * f gives each branch of the union the same column name.
     */
    private static SelectConditionStep<Record2<Id, Long>> selectEffToNotNull(VersionTable1stPhase vt, DSLContext dsl) {
        return dsl.select(vt.getTopParentId(), vt.getEffectiveTo().as("f"))
                .from(vt)
                .where(vt.getEffectiveTo().isNotNull());
    }

    /**
     * Starts are taken without a condition, since each one can open a new split version.
     */
    private static SelectJoinStep<Record2<Id, Long>> selectEffFrom(VersionTable1stPhase vt, DSLContext dsl) {
        return dsl.select(vt.getTopParentId(), vt.getEffectiveFrom().as("f")).from(vt);
    }

    private static Map.Entry<String, PropertyToVersions1stPhaseTables>
    createAllIntervalsChildParentIntersectionsTablesFromInputsForChildren(
            STO.InputSelect parentSelect,
            EffectiveVersions.PropertyVersions property,
            EffectiveVersions.VersionsSelector selector,
            VersionTable1stPhase parentVersionTable,
            DbConnection connection) {
        // Builds one entry of the child map. The key is the property name; the value is the
        // subtree built from the input select traversed into that property, limited to the
        // property's own child properties. The filter is passed as null because only the top level
        // uses it.
        return entry(property.getProperty()
                , createAllIntervalChildParentIntersectionsTablesFromInputs(
                        parentSelect.traverse(property.getProperty(),
                                property.getChildProperties().stream()
                                        .map(EffectiveVersions.PropertyVersions::getProperty).collect(toList())),
                        selector,
                        parentVersionTable,
                        connection, null));
    }

    /**
     * Recursive core of the first pass. The table is filled before the children are built, because
     * each child's select joins against it. A level with zero inserted rows gets an empty child
     * map, which ends recursion on that branch. Collectors.toMap throws IllegalStateException if
     * two children share a property name.
     */
    private static PropertyToVersions1stPhaseTables createAllIntervalChildParentIntersectionsTablesFromInputs(
            STO.InputSelect inputSelect,
            EffectiveVersions.VersionsSelector selector,
            VersionTable1stPhase parentTable,
            DbConnection connection,
            MdReadOnlyCoreTransaction.HistoryIds filter) {
        // The referencing field name records whether this level is reached through a reference
        // property; null means an element level.
        VersionTable1stPhase t = create1stPhaseTemporaryTable(connection, inputSelect,
                inputSelect.getReferencingFieldName());
        // The insert maps columns by position. The select lists built by createSelect1stPhase and
        // createCopyOfInputSelect therefore follow the order of
        // VersionTable1stPhase.getAllColumns, including the reference columns sorted by property
        // name.
        Select<Record> select = createSelect1stPhase(connection, inputSelect, parentTable, filter);
        //insert to 1st phase table
        int insertedRows = connection.getDsl()
                .insertInto(t).columns(t.getAllColumns())
                .select(select).execute();
        return new PropertyToVersions1stPhaseTables(t
                , insertedRows == 0 ? Map.of() : selector.getChildren()
                .stream()
                .map(pv -> createAllIntervalsChildParentIntersectionsTablesFromInputsForChildren(inputSelect,
                        pv.getPropertyVersions(), pv, t, connection))
                .collect(toMap(Map.Entry::getKey, Map.Entry::getValue)));
    }

    /*
     * Creates the 1st phase select joining the child input with the versions of its parent.
     * - Effective intervals are intersected with the parent versions.
     * - For references the reference hcn decides the effective interval.
     */
    private static Select<Record> createSelect1stPhase(
            DbConnection connection,
            STO.InputSelect childrenInputSelect,
            VersionTable1stPhase parentTable
            , MdReadOnlyCoreTransaction.HistoryIds filter) {
        // The top level has no parent table: its rows are copied from the input and restricted to
        // the filter ids.
        if (parentTable == null) return createCopyOfInputSelect(connection, childrenInputSelect, filter);
        String referencingFieldName = childrenInputSelect.getReferencingFieldName();
        Table<Record> t = childrenInputSelect.asTable("t");
        Table<Record> pt = parentTable.asTable("pt");
        //alias reference fields of the child select
        Map<String, ReferenceDbFields> tReferenceFields = getReferenceFieldsFromSelect(childrenInputSelect
                .getReferenceFields(), t);
        Field<Long> tEffFrom = t.field(childrenInputSelect.getEffFrom());
        Field<Long> tEffTo = t.field(childrenInputSelect.getEffTo());
        Field<Long> ptEffFrom = pt.field(parentTable.effectiveFrom);
        Field<Long> ptEffTo = pt.field(parentTable.effectiveTo);
        // An element child points to its parent through its parent id, while a reference child is
        // matched by its own id against the reference id stored on the parent row.
        Field<Id> tParentOrRefId = t.field(referencingFieldName == null ?
                childrenInputSelect.getParentId() : childrenInputSelect.getId());
        // Looks up the parent table's columns for the reference property leading to this level.
        // For an element level the name is null and the lookup finds nothing, so refId and refHcn
        // stay null.
        ReferenceDbFields referenceDbFields = parentTable.referenceFields.get(referencingFieldName);
        Field<Id> refId = referenceDbFields == null ? null : referenceDbFields.getIdField();
        Field<Long> refHcn = referenceDbFields == null ? null : referenceDbFields.getHcnField();
        Field<Long> ptRefHcn = pt.field(parentTable.refHcn);
        Field<Long> tRefHcn = pt.field(refHcn);
        Field<Id> tId = t.field(childrenInputSelect.getId());
        Field<Id> ptId = pt.field(parentTable.id);
        //the reference hcn is taken from the reference if there is one,
        // otherwise the value in ptRefHcn is kept
        Field<Long> computedRefHcn = referenceDbFields == null ?
                ptRefHcn : choose().when(tRefHcn.isNull(), ptRefHcn).otherwise(tRefHcn);
        /*
         * compute version from and to with respect to the reference hcn
         *  intervals are intersected if the reference hcn is null
         *  otherwise the parent interval is used
         */
        Field<Long> maxFromField = maxFrom(tEffFrom, ptEffFrom);
        // For an element level, or a reference row without a hcn, the start is the later of the
        // child and parent starts; a reference row with a hcn keeps the parent start. Example:
        // child from 5 and parent from 8 gives 8.
        Field<Long> computedFromField = referencingFieldName == null ?
                maxFromField : choose().when(tRefHcn.isNull(), maxFromField).otherwise(ptEffFrom);
        Field<Long> minToField = minTo(tEffTo, ptEffTo);
        // Likewise, the end is the earlier of the two ends, with null meaning open, unless a
        // reference hcn pins the row to the parent end. Example: child end null and parent end 30
        // gives 30.
        Field<Long> computedToField = referencingFieldName == null ?
                minToField : choose().when(tRefHcn.isNull(), minToField).otherwise(ptEffTo);
        //compute select
        SelectSelectStep<Record> select = connection.getDsl()
                .select(VersionTable1stPhase.getAllColumns(
                        CommonFieldTypeProvider.concatParentLevelId(pt.field(parentTable.getLevelId()), tId),
                        pt.field(parentTable.getLevelId()),
                        tId,
                        ptId,
                        pt.field(parentTable.topParentId),
                        t.field(childrenInputSelect.getFrom()),
                        computedFromField,
                        computedToField,
                        referencingFieldName == null ? ptRefHcn : computedRefHcn,
                        tReferenceFields));
        // For elements the join key is the parent table's id; for references it is the parent's
        // stored reference id column for this property.
        Field<Id> ptIdOrRefId = pt.field(referencingFieldName == null ? parentTable.id : refId);
        Condition parentChildCondition = tParentOrRefId.eq(ptIdOrRefId);
        /*
         * elements: parent and child effective intervals intersect
         * references: intervals intersect if the reference hcn is null,
         * otherwise the reference hcn lies in the child interval
         */
        Condition condition;
        // Uses the intersection test that also accepts a zero-length interval lying inside the
        // other interval.
        Condition intervalsCondition =
                intervalsIntersectsIncludingDeleteIntersects(noCondition()
                        , tEffFrom
                        , tEffTo
                        , ptEffFrom
                        , ptEffTo);
        // An element row joins every parent version whose interval meets its own. A reference row
        // with a hcn joins only if that hcn falls in the child's interval; without a hcn it falls
        // back to interval intersection. Example: hcn 15 matches a child version [10,20) but not
        // [20,30).
        if (referencingFieldName == null) {
            condition = parentChildCondition.and(intervalsCondition);
        } else {
            condition = parentChildCondition.and(computedRefHcn.isNull().and(intervalsCondition)
                    .or(fromIntersectsInterval(computedRefHcn
                            , tEffFrom
                            , tEffTo)));
        }
        //join children with their parents
        return select.from(t).join(pt).on(parentChildCondition.and(condition));
    }

    /**
     * copy of the input select for the top level, restricted to the ids of the filter
     */
    private static Select<Record> createCopyOfInputSelect(DbConnection connection, STO.InputSelect inputSelect, MdReadOnlyCoreTransaction.HistoryIds filter) {
        // The filter is dereferenced below, so it must be present for the top level, the only
        // level it is passed to.
        Table<Record> t = inputSelect.asTable("pt");
        Field<Id> tId = t.field(inputSelect.getId());
        Field<Long> tEffFrom = t.field(inputSelect.getEffFrom());
        Field<Id> tParentId = t.field(inputSelect.getParentId());
        // Each top row is its own top parent, so tId fills both id and topParentId. Its level id
        // is derived from its id alone, its parent level id comes from the filter, and its ref hcn
        // is a typed null. The inner join drops input rows whose id is not in the filter table.
        return connection.getDsl().select(VersionTable1stPhase.getAllColumns(
                CommonFieldTypeProvider.createParentLevelIdField(tId),
                filter.getParentLevelId(),
                tId,
                tParentId,
                tId,
                t.field(inputSelect.getFrom()),
                tEffFrom,
                t.field(inputSelect.getEffTo()),
                VersionTable.nullRefHcn(),
                STO.InputSelect.referenceFields(inputSelect, t)))
                .from(t).join(filter.getTable())
                .on(filter.getId().eq(tId));
    }

    private static VersionTable propagateParentVersionsToChild(VersionTables1stPhaseWithTopParentMark tm,
                                                               VersionTable parentTable,
                                                               DbConnection connection) {
        // The top node already has its split table, so that table is returned as it is.
        if (tm.topParent) return parentTable;
        VersionTable1stPhase childTable = tm.table1stPhase;
        Field<Id> tId = childTable.field(childTable.getId());
        Field<Id> tParentId = childTable.getParentId();
        Field<Id> tTopParentid = childTable.getTopParentId();
        Field<Long> tEffFrom = childTable.getEffectiveFrom();
        Field<Long> tFrom = childTable.getFrom();
        Field<Long> tEffTo = childTable.getEffectiveTo();

        // The joined table is always the split top table, not the direct parent, so every level is
        // cut at the same points.
        Field<Long> vtEffFrom = parentTable.getEffectiveFrom();
        Field<Long> vtEffTo = parentTable.getEffectiveTo();
        Field<Id> vtId = parentTable.getId();

        // Clips each child version to each split top version it meets. Example: a child [10,null)
        // under split versions [0,10), [10,20) and [20,null) meets the last two and yields [10,20)
        // and [20,null). [0,10) is excluded because 10 < 10 fails.
        Field<Long> computedEffFrom = maxFrom(tEffFrom, vtEffFrom);
        Field<Long> computedEffFromAliased = computedEffFrom.as("effFrom_i");

        Field<Long> computedEffTo = minTo(tEffTo, vtEffTo);
        Field<Long> computedEffToAliased = computedEffTo.as("effTo_i");
        // Both level ids are combined with the same clipped start through concatFrom, so each
        // split child version gets its own level id and a parent level id tied to the same start.
        Field<LevelId> computedLevelId = CommonFieldTypeProvider.concatFrom(childTable.getLevelId(), computedEffFrom)
                .as("levelId_i");
        Field<LevelId> computedParentLevelId = CommonFieldTypeProvider
                .concatFrom(childTable.getParentLevelId(), computedEffFrom)
                .as("parentLevelId_i");

        // child versions joined with the intersecting versions of their top parent
        SelectOnConditionStep<Record7<LevelId, LevelId, Id, Id, Long, Long, Long>> select
                = connection.getDsl()
                .select(computedLevelId,
                        computedParentLevelId,
                        tId,
                        tParentId,
                        tFrom,
                        computedEffFromAliased,
                        computedEffToAliased)
                .from(childTable)
                .join(parentTable)
                .on(vtId.eq(tTopParentid).and(intervalsIntersectsIncludingDeleteIntersects(noCondition()
                        , vtEffFrom, vtEffTo
                        , tEffFrom, tEffTo)));

        // The result goes to a new output table; the first-pass table with its reference columns
        // is only read.
        VersionTable newChildTable = createTemporaryTable(connection);
        // Reading from the derived select, with fields resolved through it, lets the insert take
        // the aliased computed columns in the listed column order.
        connection.getDsl().insertInto(newChildTable)
                .columns(newChildTable.getLevelId(),
                        newChildTable.getParentLevelId(),
                        newChildTable.getId(),
                        newChildTable.getParentId(),
                        newChildTable.getFrom(),
                        newChildTable.getEffectiveFrom(),
                        newChildTable.getEffectiveTo())
                .select(connection.getDsl().select(
                        select.field(computedLevelId),
                        select.field(computedParentLevelId),
                        select.field(tId),
                        select.field(tParentId),
                        select.field(tFrom),
                        select.field(computedEffFromAliased),
                        select.field(computedEffToAliased))
                        .from(select))
                .execute();

        return newChildTable;
    }


    /**
     * Returns the later of two starts; a Java null argument simply drops out. In SQL, a NULL makes
     * the comparison unknown, so the otherwise branch returns f2. Example: 10 and 15 give 15.
     */
    private static Field<Long> maxFrom(Field<Long> f1, Field<Long> f2) {
        if (f1 == null) return f2;
        if (f2 == null) return f1;
        return choose().when(f1.ge(f2), f1)
                .otherwise(f2);
    }

    /**
     * Returns the earlier of two ends, where SQL NULL means an open end and loses to any value.
     * Example: 30 and NULL give 30, 30 and 25 give 25, and two NULLs give NULL.
     */
    private static Field<Long> minTo(Field<Long> f1, Field<Long> f2) {
        if (f1 == null) return f2;
        if (f2 == null) return f1;
        return choose().when(f1.isNull(), f2)
                .when(f2.isNull(), f1)
                .when(f1.le(f2), f1)
                .otherwise(f2);
    }

    /**
     * Half-open overlap test: each start must lie before the other interval's end, and a null end
     * always passes. The or-branch admits two identical zero-length intervals. Example: [10,20)
     * and [15,null) overlap; [10,20) and [20,30) do not. Every caller here passes noCondition().
     */
    private static Condition intervalsIntersects(Condition condition
            , Field<Long> from1
            , Field<Long> to1
            , Field<Long> from2
            , Field<Long> to2) {
        return condition.and(
                fromLessTo(from1, to2)
                        .and(fromLessTo(from2, to1))).
                or(from1.eq(to1).and(from1.eq(from2).and(from2.eq(to2))));
    }

    /**
     * Adds zero-length intervals that lie inside the other interval. Example: [10,10] against
     * [10,20) fails the plain test because 10 < 10 is false, but matches through the first extra
     * branch.
     */
    private static Condition intervalsIntersectsIncludingDeleteIntersects(Condition condition
            , Field<Long> from1
            , Field<Long> to1
            , Field<Long> from2
            , Field<Long> to2) {
        return intervalsIntersects(condition, from1, to1, from2, to2)
                .or(from1.eq(to1).and(fromIntersectsInterval(from1, from2, to2)))
                .or(from2.eq(to2).and(fromIntersectsInterval(from2, from1, to1)));
    }

    /**
     * Sorting by property name gives the reference columns a fixed order, which the positional
     * inserts into first-pass tables rely on.
     */
    private static Stream<Map.Entry<String, ReferenceDbFields>> getReferenceFieldsEntriesStream(Map<String, ReferenceDbFields> referenceFields) {
        return referenceFields.entrySet().stream().sorted(Map.Entry.comparingByKey());
    }

    /**
     * Rebinds each reference field to the aliased table t through deriveFromSelect, keeping the
     * property names as keys.
     */
    private static Map<String, ReferenceDbFields> getReferenceFieldsFromSelect(Map<String, ReferenceDbFields> referenceFields,
                                                                               TableLike<Record> t) {
        return referenceFields.entrySet().stream().map(e -> entry(e.getKey(), e.getValue().deriveFromSelect(t)))
                .collect(toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Each reference property contributes two columns, its id and then its hcn, in property name
     * order.
     */
    private static Stream<Field<?>> getReferenceFieldsStream(Map<String, ReferenceDbFields> referenceFields) {
        return getReferenceFieldsEntriesStream(referenceFields)
                .flatMap(e -> Stream.of(e.getValue().getIdField(), e.getValue().getHcnField()));

    }

    /**
     * A null end stands for an open interval and passes every start.
     */
    private static Condition fromLessTo(Field<Long> from, Field<Long> to) {
        return to.isNull().or(from.lt(to));
    }

    /**
     * Creates an empty versions table.
     *
     * @param connection database connection
     * @return empty VersionTable specific to database version layer
     */
    public static EffectiveVersions.EffectiveVersionsTable createEmptyVersionsTable(DbConnection connection) {
        // Returns a new empty temporary table with the output layout, usable as an
        // EffectiveVersionsTable.
        return createTemporaryTable(connection);
    }

    private static STO.InputSelect createSelectFromSelector(SelectComposer selectComposer,
            NodesSelector<?> firstLevelSelector, Collection<String> childProperties) { 
        // The anonymous Supplier gives the local class InputSelectImpl access to
        // selectFromSelector, so traverse can recurse into child properties with the same
        // selectComposer. get() is called immediately.
        return new Supplier<STO.InputSelect>() {
            @Override
            public STO.InputSelect get() {
                return selectFromSelector(firstLevelSelector, null, childProperties);
            }
                
            private STO.InputSelect selectFromSelector(
                    MetadataSelector<?> selector,
                    IMmdProperty property,
                    Collection<String> childProperties) {
                
                SelectComposer.ComposedSelect<IMdNode> composedSelect = selectComposer.createSelect(selector, false);

                SelectQuery<Record> select = composedSelect.getSelect();
                RecordFields tableFields = composedSelect.getTableFields();
                Field<Id> idField = tableFields.getId();
                Field<Id> parentIdField = tableFields.getParentId();
                
                // A level reached through a reference-typed property records that property's name.
                // The top level, where property is null, and element properties record null, which
                // later selects treat as an element join.
                String referencingFieldName;
                if (property != null && property.getType().asObject().isReference()) {
                    referencingFieldName = property.getName();
                } else {
                    referencingFieldName = null;
                }
                
                // Only the reference properties of the type's root super node that appear in
                // childProperties become reference columns. The composed select's asTable serves
                // as the table provider, and the root super node name is kept as debugName.
                return new InputSelectImpl(
                        idField,
                        parentIdField,
                        selector.getType().getRootSuperNode()
                            .getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.REFERENCE).map(p -> p)
                            .filter(p -> childProperties.contains(p.getName()))
                            .map(p -> entry(p.getName(), tableFields.getReferenceField(p)))
                            .collect(toMap(Map.Entry::getKey, Map.Entry::getValue)),
                        composedSelect.getFrom(),
                        composedSelect.getTo(),
                        referencingFieldName,
                        select::asTable,
                        selector,
                        selector.getType().getRootSuperNode().getName());
            }
            
            @AllArgsConstructor
            class InputSelectImpl implements STO.InputSelect {

                @Getter
                final Field<Id> id;
                @Getter
                final Field<Id> parentId;
                @Getter
                final Map<String, ReferenceDbFields> referenceFields;
                @Getter
                final Field<Long> effFrom;
                @Getter
                final Field<Long> effTo;
                @Getter
                final String referencingFieldName;
                
                /**
                 * Produces the composed select as a table under the requested alias.
                 */
                final Function<String, Table<Record>> tableProvider;
                final MetadataSelector<?> parentSelector;
                final String debugName;
                
                /**
                 * The history start and the effective start are the same column here.
                 */
                @Override
                public Field<Long> getFrom() {
                    return effFrom;
                }

                @Override
                public Table<Record> asTable(String t) {
                    return tableProvider.apply(t);
                }

                /**
                 * Resolves the named property on the root super node, which is required to exist.
                 * It then builds a selector for the type reached through that property, with
                 * permissions enforced and all versions in an unbounded period, and composes its
                 * input select.
                 */
                @Override
                public STO.InputSelect traverse(String propertyName, Collection<String> childProperties) {
                    IMmdProperty property = parentSelector.getType().getRootSuperNode().getRequiredProperty(propertyName);
                    var historySelector = UltimateMetadataSelector
                        .byTypeSelector(parentSelector.getType().traverseProperty(property), PermissionsMode.ENFORCE)
                        .version(new VersionRequirement.VersionsInPeriod(null, null));
                    return selectFromSelector(historySelector, property, childProperties);
                }
            }
        }.get(); 
    }

    /**
     * Formats each table into the same writer, one after another.
     */
    public static void logContent(Writer w, DSLContext dsl, Collection<TableLike<?>> ts) {
        ts.forEach(t -> logContent(w, dsl, t));
    }

    /**
     * Result.format writes the rows as a text table. SneakyThrows rethrows an IOException from the
     * writer without a throws clause.
     */
    @SneakyThrows
    public static void logContent(Writer w, DSLContext dsl, TableLike<?> t) {
        dsl.select()
                .from(t)
                .fetch().format(w);
    }

    /**
     * Returns the formatted content of one table as a string.
     */
    public static String logContent(DSLContext dsl, TableLike<?> t) {
        StringWriter w = new StringWriter();
        logContent(w, dsl, t);
        return w.toString();
    }

    /**
     * Formats several tables into one string, in the collection's iteration order.
     */
    public static String logContent(DSLContext dsl, Collection<TableLike<?>> ts) {
        StringWriter w = new StringWriter();
        ts.forEach(t -> logContent(w, dsl, t));
        return w.toString();
    }


    /**
     * First-pass table: one row per node version, carrying its top parent id, the reference hcn
     * that fixed it, and the id and hcn of each reference property the level below may follow.
     */
    @Getter
    private static class VersionTable1stPhase extends TableImpl<Record> {

        final Field<LevelId> levelId = createField(DSL.name("levelId_i"), CommonFieldTypeProvider.PARENT_LEVEL_ID_DATA_TYPE);
        final Field<LevelId> parentLevelId = createField(DSL.name("parentLevelId_i")
                , CommonFieldTypeProvider.PARENT_LEVEL_ID_DATA_TYPE);
        final Field<Id> id;
        final Field<Id> parentId;
        final Field<Long> from;

        final Field<Long> effectiveFrom;
        final Field<Long> effectiveTo;

        final Map<String, ReferenceDbFields> referenceFields;
        final String referencingField;
        /**
         * Hcn of the reference that led to the row: null at the top level and passed on unchanged
         * through element levels.
         */
        final Field<Long> refHcn;

        /**
         * Id of the top-level node the row descends from; the split and propagation steps group
         * and join by it.
         */
        final Field<Id> topParentId;

        public VersionTable1stPhase(Name name,
                                    DbVersionLayer versionLayer,
                                    Map<String, ReferenceDbFields> referenceFields,
                                    String referencingField) {
            super(name);

            id = createField(DSL.name("id_i"), versionLayer.getIdFieldType());
            parentId = createField(DSL.name("parentId_i"), versionLayer.getIdFieldType());
            topParentId = createField(DSL.name("topId_i"), versionLayer.getIdFieldType());
            from = createField(DSL.name("from_i"), BIGINT);
            effectiveFrom = createField(DSL.name("effFrom_i"), BIGINT);
            effectiveTo = createField(DSL.name("effTo_i"), BIGINT);
            refHcn = createField(DSL.name("ref_i"), BIGINT);

            // Copies each reference property's id and hcn columns onto this table under the
            // qualified names of the input fields, so a child level can find them through
            // referenceFields.
            this.referenceFields = referenceFields.entrySet().stream()
                    .map(e -> {
                        String pn = e.getKey();
                        Field<Id> idField = e.getValue().getIdField();
                        Field<Long> hcnField = e.getValue().getHcnField();
                        return entry(pn, new ReferenceDbFields(
                                createField(idField.getQualifiedName(), idField.getDataType()),
                                createField(hcnField.getQualifiedName(), hcnField.getDataType())));
                    })
                    .collect(toMap(Map.Entry::getKey, Map.Entry::getValue));
            this.referencingField = referencingField;
        }

        /**
         * This order defines the positional layout of every insert into a first-pass table.
         */
        static Collection<? extends Field<?>> getAllColumns(Field<LevelId> levelId, Field<LevelId> parentLevelId,
                                                            Field<Id> id, Field<Id> parentId,
                                                            Field<Id> topParentId,
                                                            Field<Long> from,
                                                            Field<Long> effectiveFrom, Field<Long> effectiveTo,
                                                            Field<Long> refHcn, Map<String, ReferenceDbFields> referenceFields) {
            return Stream.concat(
                    Stream.of(levelId, parentLevelId, id, parentId, topParentId, from, effectiveFrom, effectiveTo, refHcn),
                    getReferenceFieldsStream(referenceFields)).collect(toList());
        }

        Collection<? extends Field<?>> getAllColumns() {
            return getAllColumns(levelId, parentLevelId, id, parentId, topParentId, from, effectiveFrom, effectiveTo, refHcn, referenceFields);
        }
    }

    /**
     * Output table: one row per effective version, with level ids, ids, the history start and the
     * effective start and end.
     */
    @Getter
    public static class VersionTable extends TableImpl<Record> implements EffectiveVersions.EffectiveVersionsTable {
        /**
         * These initializers run before the constructor body, so levelId and parentLevelId become
         * the first two columns; the insert with an empty column list relies on that.
         */
        private final Field<LevelId> levelId = createField(DSL.name("levelId_i")
                , CommonFieldTypeProvider.PARENT_LEVEL_ID_DATA_TYPE);
        private final Field<LevelId> parentLevelId = createField(DSL.name("parentLevelId_i")
                , CommonFieldTypeProvider.PARENT_LEVEL_ID_DATA_TYPE);
        private final Field<Id> id;
        private final Field<Id> parentId;
        private final Field<Long> from;

        private final Field<Long> effectiveFrom;
        private final Field<Long> effectiveTo;

        /**
         * Column name of the ref hcn, used by refHcn to alias fields.
         */
        public static final String REF_HCN = "ref_i";

        private VersionTable(Name name, DbVersionLayer versionLayer) {
            super(name);
            id = createField(DSL.name("id_i"), versionLayer.getIdFieldType());
            parentId = createField(DSL.name("parentId_i"), versionLayer.getIdFieldType());
            from = createField(DSL.name("from_i"), BIGINT);
            effectiveFrom = createField(DSL.name("effFrom_i"), BIGINT);
            effectiveTo = createField(DSL.name("effTo_i"), BIGINT);
        }

        public static Collection<? extends Field<?>> getAllColumns(Field<LevelId> levelId, Field<LevelId> parentLevelId,
                                                                   Field<Id> id, Field<Id> parentId,
                                                                   Field<Long> from,
                                                                   Field<Long> effectiveFrom, Field<Long> effectiveTo) {
            return Stream.of(levelId, parentLevelId, id, parentId, from, effectiveFrom, effectiveTo).collect(toList());
        }

        /**
         * Aliases the given field under the quoted name "ref_i".
         */
        public static Field<Long> refHcn(Field<Long> f) {
            return f.as(quotedName(REF_HCN));
        }

        /**
         * A typed BIGINT null under the ref hcn column name, used for top-level rows.
         */
        public static Field<Long> nullRefHcn() {
            return refHcn(DSL.value(null, BIGINT));
        }
    }

    public static class PropertyToVersions1stPhaseTables
            extends GenericPropertyToVersionsTables<VersionTable1stPhase, PropertyToVersions1stPhaseTables> {

        public PropertyToVersions1stPhaseTables(VersionTable1stPhase table,
                                                Map<String, PropertyToVersions1stPhaseTables> childVersionsTables) {
            super(table, childVersionsTables);
        }

        /**
         * The table held by this object is marked, by reference comparison, as the top parent;
         * other tables get false.
         */
        public PropertyVersionsTablesMarkedTopParent markTopParentTableVersions() {
            return map(t -> new VersionTables1stPhaseWithTopParentMark(t, t == table),
                    PropertyVersionsTablesMarkedTopParent::new);
        }
    }

    private static class PropertyVersionsTablesMarkedTopParent
            extends GenericPropertyToVersionsTables<VersionTables1stPhaseWithTopParentMark, PropertyVersionsTablesMarkedTopParent> {
        public PropertyVersionsTablesMarkedTopParent(VersionTables1stPhaseWithTopParentMark table, Map<String, PropertyVersionsTablesMarkedTopParent> childVersionsTables) {
            super(table, childVersionsTables);
        }
    }

    /**
     * Pairs a first-pass table with a flag that tells propagation to reuse the split top table
     * instead of clipping.
     */
    @Value
    private static class VersionTables1stPhaseWithTopParentMark {
        VersionTable1stPhase table1stPhase;
        boolean topParent;
    }

    /**
     * Result tree holding an output table per property.
     */
    public static class PropertyToVersionsTables
            extends GenericPropertyToVersionsTables<VersionTable, PropertyToVersionsTables> {
        public PropertyToVersionsTables(VersionTable table, Map<String, PropertyToVersionsTables> childVersionsTables) {
            super(table, childVersionsTables);
        }
    }

    /**
     * Column names shared by the tables, plus small holders that pair a select with its fields, so
     * later steps can address columns through the derived select.
     */
    public interface STO {
        String ID = "id_i";
        String TOP_PARENT_ID = "topId_i";
        String PARENT_ID = "parentId_i";
        String PARENT_LEVEL_ID = "parentLevelId_i";
        String LEVEL_ID = "levelId_i";
        String FROM = "from_i";
        String EFF_FROM = "effFrom_i";
        String EFF_TO = "effTo_i";
        String REF_HCN = "ref_i";

        @AllArgsConstructor()
        class CommonTableAllChildren {
            CommonTableExpression<Record2<Id, Long>> select;
            Field<Id> parentId;
            Field<Long> hcn;
        }

        @AllArgsConstructor()
        class Intervals {
            Select<Record3<Id, Long, Long>> select;
            Field<Id> parentId;
            Field<Long> from;
            Field<Long> to;
        }

        @AllArgsConstructor()
        class VersionsTable {
            Select<Record7<LevelId, LevelId, Id, Id, Long, Long, Long>> select;
            Field<LevelId> levelId;
            Field<LevelId> parentLevelId;
            Field<Id> id;
            Field<Id> parentId;
            Field<Long> from;
            Field<Long> effectiveFrom;
            Field<Long> effectiveTo;
        }

        @AllArgsConstructor()
        class FromToInfinityVersionsAllChildren {
            Select<Record3<Id, Long, Long>> select;
            Field<Id> parentId;
            Field<Long> from;
            Field<Long> to;
        }

        /**
         * The generated constructor takes select, parentId, min and max in this order, and
         * selectMaxMinAllChildren passes min before max to match.
         */
        @AllArgsConstructor()
        class MaxMinAllChildren {
            Select<Record3<Id, Long, Long>> select;
            Field<Id> parentId;
            Field<Long> min;
            Field<Long> max;
        }

        @AllArgsConstructor()
        class AllChildrenHcns {
            Select<Record2<Id, Long>> select;
            Field<Id> parentId;
            Field<Long> hcn;
        }

        /**
         * Input of one level: a select with its id, parent id, effective interval and reference
         * columns, plus a way to descend into a child property.
         */
        interface InputSelect {

            Field<Id> getId();

            Field<Id> getParentId();

            String getReferencingFieldName();

            /**
             * history interval from
             *
             * @return history from
             */
            Field<Long> getFrom();

            /**
             * effective version interval from
             *
             * @return effective from
             */
            Field<Long> getEffFrom();

            /**
             * effective version interval to
             *
             * @return effective to
             */
            Field<Long> getEffTo();

            Map<String, ReferenceDbFields> getReferenceFields();

            Table<Record> asTable(String alias);
            
            /**
             * Returns the input for the level reached through the named property, exposing the
             * reference columns listed in childProperties.
             */
            InputSelect traverse(String propertyName, Collection<String> childProperties);

            /**
             * Rebinds the input's reference fields to table t, keeping the property names as keys.
             */
            static Map<String, ReferenceDbFields> referenceFields(InputSelect inputSelect, TableLike<Record> t) {
                return inputSelect.getReferenceFields().entrySet()
                        .stream()
                        .map(e -> entry(e.getKey(), e.getValue().deriveFromSelect(t)))
                        .collect(toMap(Map.Entry::getKey, Map.Entry::getValue));
            }
        }
    }
}
