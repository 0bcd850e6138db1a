/*
 * Builds the jOOQ query for one level of a listing of compared node pairs between two versions.
 * createSelect takes the raw pair select from CompareNodesSelectComposer, narrows it by the
 * selector's id, parent-id and node-path filters and then by its filter expression. It then wraps
 * the result as a level table and either adds per-compare-type count columns or selects every
 * column with paging and ordering. A caller-supplied join function attaches further tables to the
 * level. The outcome is returned as a CompareComposedSelect whose join fields point at the final
 * query.
 */
package com.garnolor.one.metadata.db.impl.compare;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.compare.CompareNodesSelectComposer.CompareRawSelect;
import com.garnolor.one.metadata.db.impl.compare.CompareSelectComposer.CompareComposedSelect;
import com.garnolor.one.metadata.db.impl.compare.CompareSelectComposer.CompareJoinFields;
import com.garnolor.one.metadata.db.impl.select.LevelSelectHelper;
import com.garnolor.one.metadata.db.impl.select.LevelSelectHelper.OrderByProvider;
import com.garnolor.one.metadata.db.impl.select.RecordLoader;
import com.garnolor.one.metadata.db.impl.select.VisitorArg;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.NodeCompareDbTable;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.NodeVersionsCompareType;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.search.sql.SourceCompareSelectInput;
import com.garnolor.one.metadata.search.sql.aq2sql.source.CompareSelectSource;
import com.garnolor.one.metadata.search.sql.template.CompareFilteredSelectCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Value;

import org.jooq.Case;
import org.jooq.CaseConditionStep;
import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Operator;
import org.jooq.Record;
import org.jooq.SelectFinalStep;
import org.jooq.SelectJoinStep;
import org.jooq.SelectQuery;
import org.jooq.SelectSelectStep;
import org.jooq.SortField;
import org.jooq.Table;
import org.jooq.TableLike;
import org.jooq.impl.DSL;

import static org.jooq.impl.DSL.asterisk;
import static org.jooq.impl.DSL.castNull;
import static org.jooq.impl.DSL.choose;
import static org.jooq.impl.DSL.count;
import static org.jooq.impl.SQLDataType.INTEGER;

public class CompareRawSelectComposer {
    /**
     * Produces the raw select of compared pairs for a version, together with its join fields and
     * record loader.
     */
    private final CompareNodesSelectComposer dataSelectComposer;
    private final MmdDbTablesContainer tablesContainer;
    protected final CompareFilteredSelectCreator filteredSelectCreator;
    /**
     * Shared helper that supplies the DSL context, paging, ordering and paging/order-by
     * composition.
     */
    private final LevelSelectHelper composerCommons;

    public CompareRawSelectComposer(DbConnection dbConnection, MmdDbStructuresProvider tablesContainer, CompareFilteredSelectCreator filteredSelectCreator) {
        // Must be assigned first: dsl() reads composerCommons, and the next line already calls
        // dsl().
        composerCommons = new LevelSelectHelper(dbConnection, tablesContainer);
        dataSelectComposer = new CompareNodesSelectComposer(dsl());
        this.tablesContainer = tablesContainer.getTablesContainer();
        this.filteredSelectCreator = filteredSelectCreator;
    }

    /**
     * selectComposer builds selects for other type requests that the filter expression refers to.
     * Its left and right id fields are handed to the filter creator as a SourceCompareSelectInput.
     */
    public CompareComposedSelect createSelect(CompareMetadataSelector selector, VisitorArg arg, Function<CompareJoinStep, SelectJoinStep<Record>> join, Function<TypeRequest, CompareComposedSelect> selectComposer) {
        CompareRawSelect rawSelect = dataSelectComposer.getRawSelectFromVersion(tablesContainer, selector, arg);
        if (selector instanceof CompareNodesSelector) {
            rawSelect = addIdsFilter((CompareNodesSelector) selector, rawSelect);
        }

        // add from select filter
        rawSelect = addFilter(selector, (tr) -> {
            CompareComposedSelect s = selectComposer.apply(tr);
            NodeCompareDbTable.FieldsIdPair id = s.getSelectJoinFields().getId();
            return new SourceCompareSelectInput(id.getLeft(), id.getRight(), s.getSelect());
        }, rawSelect);

        PagingRequest paging = composerCommons.getPaging(selector);
        LevelSelectHelper.OrderByProvider orderByProvider = composerCommons.getOrdering(selector);
        FinalSelect finalSelect = composeFinalSelect(arg, join, rawSelect, paging, orderByProvider);

        // Left null in count mode, because paging is applied only when counts are not requested.
        // Otherwise it carries the requested skip, for example 20, so consumers know the offset
        // already used.
        Integer skipped = null;
        if (!arg.getMode().isIncludeCount()) {
            skipped = paging.getSkip();
        }

        RecordLoader<ComparedMdNodesPair> recordLoader = rawSelect.getRecordLoader();
        // Join fields are re-derived against the final query so consumers address its columns, not
        // those of the inner raw select.
        return new CompareComposedSelect(finalSelect.getSelect(), rawSelect.getJoinFields().deriveFromSelect(finalSelect.getSelect()),
                recordLoader::load, finalSelect.getCountField(), skipped,
                finalSelect.getChangedCountField(), finalSelect.getUnchangedCountField(), finalSelect.getLeftOnlyCountField(), finalSelect.getRightOnlyCountField());
    }

    /**
     * The raw select and the root super node of the selector's type form the filter source. If the
     * creator returns null, meaning no filter applies, the raw select is returned as it is.
     */
    protected CompareRawSelect addFilter(CompareMetadataSelector<?> selector, Function<TypeRequest, SourceCompareSelectInput> selectComposer, CompareRawSelect rawSelect) {
        CompareSelectSource source = new CompareSelectSource(

                new SourceCompareSelectInput(rawSelect.getJoinFields().getId().getLeft(), rawSelect.getJoinFields().getId().getRight(), rawSelect.getSelect()),
                selector.getType().getRootSuperNode()
        );
        SelectQuery<Record> filteredSelect = filteredSelectCreator.addFilter(selector, source, selectComposer);
        if (filteredSelect == null) {
            return rawSelect;
        }

        // The filtered query replaces the select, while the rest is built from the existing raw
        // select.
        return new CompareRawSelect(rawSelect, filteredSelect);
    }

    /**
     * Collects conditions on ids, parent ids and node path and ANDs them in an outer SELECT * over
     * the raw select. With no conditions the raw select is returned unchanged, without another
     * wrapping layer.
     */
    private CompareRawSelect addIdsFilter(CompareNodesSelector selector, CompareRawSelect rawSelect) {
        CompareJoinFields joinFields = rawSelect.getJoinFields();
        Collection<Condition> conditions = new ArrayList<>();
        lefRightCondition(conditions, joinFields.getId(), selector.getLeftIdFilter(), selector.getRightIdFilter());
        lefRightCondition(conditions, joinFields.getParentId(), selector.getLeftParentIdFilter(), selector.getRightParentIdFilter());
        IMmdNodeInstance nodeInstance = selector.getNodeInstanceFilter();
        if (nodeInstance != null) {
            NodePath nodePath = nodeInstance.getNodePath();
            // The same path is required on both sides of the pair.
            lefRightCondition(conditions, joinFields.getNodePath(), nodePath, nodePath);
        }

        if (conditions.isEmpty()) {
            return rawSelect;
        } else {
            return new CompareRawSelect(rawSelect, dsl()
                    .select(asterisk())
                    .from(rawSelect.getSelect())
                    .where(DSL.condition(Operator.AND, conditions))
                    .getQuery());
        }
    }

    /**
     * Adds nothing when both values are null, and only the side-specific equality when just one
     * value is given. When both are given, each side must match or be null, so pairs present on
     * one side only still pass. Example with left 5 and right 7: (5,7) and (5,null) pass, (6,7)
     * fails.
     */
    private <F> void lefRightCondition(Collection<Condition> conditions, NodeCompareDbTable.FieldsPair<F> fieldsPair, F left, F right) {
        Field<F> l = fieldsPair.getLeft();
        Condition leq = l.eq(left);
        Field<F> r = fieldsPair.getRight();
        Condition req = r.eq(right);

        if (left == null) {
            if (right != null) {
                conditions.add(req);
            }
        } else if (right == null) {
            conditions.add(leq);
        } else {
            conditions.add(leq.or(l.isNull()));
            conditions.add(req.or(r.isNull()));
        }
    }

    /**
     * Carries the composed query and its count fields. All five count fields stay null unless
     * counts are requested.
     */
    @Value
    private static class FinalSelect {
        SelectQuery<Record> select;
        Field<Long> countField;
        Field<Integer> changedCountField;
        Field<Integer> unchangedCountField;
        Field<Integer> leftOnlyCountField;
        Field<Integer> rightOnlyCountField;
    }

    private FinalSelect composeFinalSelect(VisitorArg arg, Function<CompareJoinStep, SelectJoinStep<Record>> join, CompareRawSelect rawSelect, PagingRequest paging, OrderByProvider orderByProvider) {
        // The depth suffix gives nested levels distinct aliases, for example "l2" at depth 2.
        Table<Record> level = rawSelect.getSelect().asTable("l" + arg.getDepth());
        SelectSelectStep<Record> select = dsl().select();

        CompareJoinFields joinFields = rawSelect.getJoinFields();
        CompareJoinFields levelJoinFields = joinFields.deriveFromSelect(level);
        boolean includeCount = arg.getMode().isIncludeCount();
        boolean includeSourceFields = arg.getMode().isIncludeSourceFields();

        // In count mode with source fields, those fields become the selected group keys. In count
        // mode without them, only aggregates are selected. Outside count mode, every level column
        // is selected.
        if (includeCount) {
            if (includeSourceFields) {
                select = select.select(levelJoinFields.getSourceFields());
            }
        } else {
            select = select.select(level.asterisk());
        }

        Field<Long> countField = null;
        Field<Integer> changedCountField = null;
        Field<Integer> unchangedCountField = null;
        Field<Integer> leftOnlyCountField = null;
        Field<Integer> rightOnlyCountField = null;
        if (includeCount) {
            // The total is aliased "cnt" and cast to Long, while the per-type counts are typed
            // Integer.
            countField = count().cast(Long.class).as("cnt");
            changedCountField = createChangedCountField(levelJoinFields.getCompareType(), NodeVersionsCompareType.CHANGED, "changed");
            unchangedCountField = createChangedCountField(levelJoinFields.getCompareType(), NodeVersionsCompareType.SAME, "unchanged");
            leftOnlyCountField = createChangedCountField(levelJoinFields.getCompareType(), NodeVersionsCompareType.LEFT_ONLY, "leftOnly");
            rightOnlyCountField = createChangedCountField(levelJoinFields.getCompareType(), NodeVersionsCompareType.RIGHT_ONLY, "rightOnly");
            select = select.select(countField, changedCountField, unchangedCountField, leftOnlyCountField, rightOnlyCountField);
        }

        // The caller receives the level's join fields and the FROM step, so any joins it adds can
        // reference the level alias.
        SelectJoinStep<Record> afterJoin = join.apply(new CompareJoinStep(levelJoinFields, select.from(level)));
        SelectFinalStep<Record> finalStep;
        if (includeCount && includeSourceFields) {
            // Grouping uses the source fields derived from the level table, so the GROUP BY keys
            // match the selected columns of the level alias.
            finalStep = afterJoin.groupBy(levelJoinFields.getSourceFields());
        } else if (!includeCount) {
            // Paging and ordering apply only to row listings. The order provider is built from the
            // raw select's join fields, and the helper can rebase them onto another table through
            // deriveFromSelect.
            finalStep = composerCommons.addPagingAndOrderBy(includeSourceFields, createOrderFieldsProvider(joinFields), afterJoin, paging, orderByProvider);
        } else {
            // Count mode without source fields: no GROUP BY, so the query yields a single
            // aggregate row over the whole level.
            finalStep = afterJoin;
        }

        return new FinalSelect(finalStep.getQuery(), countField, changedCountField, unchangedCountField, leftOnlyCountField, rightOnlyCountField);
    }

    /**
     * Adapts compare join fields to the helper's FieldsProvider. Rebasing recreates the provider
     * with derived join fields, so sort and partition fields follow the table the helper targets.
     */
    private LevelSelectHelper.FieldsProvider createOrderFieldsProvider(CompareJoinFields joinFields) {
        return new LevelSelectHelper.FieldsProvider() {
            @Override
            public LevelSelectHelper.FieldsProvider deriveFromSelect(TableLike<Record> select) {
                return createOrderFieldsProvider(joinFields.deriveFromSelect(select));
            }

            @Override
            public List<SortField<?>> getSortedFields(List<Ordering> orderings) {
                // Each ordering expands into every field its pair yields, all sorted in that
                // ordering's direction, and the results are concatenated in the order of the
                // orderings.
                return orderings.stream()
                        .flatMap(ordering -> {
                            Stream<Field<?>> fields;
                            // Among system properties, only ID is supported; any other one throws
                            // IllegalStateException.
                            if (ordering.getSystemProperty() != null) {
                                switch (ordering.getSystemProperty()) {
                                    case ID:
                                        fields = joinFields.getId().fieldsStream();
                                        break;
                                    default:
                                        throw new IllegalStateException("Cannot order by: " + ordering.getSystemProperty());
                                }
                            } else {
                                fields = joinFields.getScalarPropertyFields().get(ordering.getProperty()).fieldsStream();
                            }

                            return fields.map(f -> f.sort(LevelSelectHelper.sortOrder(ordering.getOrder())));
                        })
                        .collect(Collectors.toList());
            }

            @Override
            public Collection<Field<?>> getPagingPartitionFields() {
                // Delegates directly to the join fields.
                return joinFields.getPagingPartitionFields();
            }
        };
    }

    /**
     * Renders COUNT(CASE WHEN type = X THEN 1 ELSE NULL END). COUNT skips nulls, so only rows of
     * the given type are counted. For example, rows typed CHANGED, SAME and CHANGED give changed =
     * 2 and unchanged = 1.
     */
    private Field<Integer> createChangedCountField(Field<NodeVersionsCompareType> compareTypeField, NodeVersionsCompareType compareType, String alias) {
        Case choose = choose();
        CaseConditionStep<Integer> when = choose.when(compareTypeField.eq(compareType), 1);
        return count(when.otherwise(castNull(INTEGER))).as(alias);
    }

    /**
     * Every query in this class is built with the helper's DSL context.
     */
    private DSLContext dsl() {
        return composerCommons.getDsl();
    }
}
