package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelectorKind;
import com.garnolor.one.metadata.md.intfc.selector.Order;
import com.garnolor.one.metadata.md.intfc.selector.Ordering;
import com.garnolor.one.metadata.md.intfc.selector.OrderingRequest;
import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.selector.general.AbstractListSelector;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import lombok.Getter;
import lombok.NonNull;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectFinalStep;
import org.jooq.SelectJoinStep;
import org.jooq.SelectLimitStep;
import org.jooq.SelectSeekStepN;
import org.jooq.SortField;
import org.jooq.SortOrder;
import org.jooq.Table;
import org.jooq.TableLike;
import org.jooq.WindowOrderByStep;
import org.jooq.WindowPartitionByStep;
import org.jooq.WindowRowsStep;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

@Getter
public class LevelSelectHelper {
    private final DSLContext dsl;
    private final MmdDbStructuresProvider dbStructuresProvider;

    public LevelSelectHelper(DbConnection dbConnection, MmdDbStructuresProvider dbStructuresProvider) {
        this.dsl = dbConnection.getDsl();
        this.dbStructuresProvider = dbStructuresProvider;
    }


    /**
     * Returns the paging request stored in a selector, or {@link PagingRequest#ALL} if there is none.
     *
     * @return a paging request
     */
    @NonNull
    public PagingRequest getPaging(Selector<?> selector) {
        // Only list selectors carry paging; a null paging there counts as no paging.
        if (selector instanceof AbstractListSelector) {
            PagingRequest paging = ((AbstractListSelector<?>) selector).getPaging();
            return paging == null ? PagingRequest.ALL : paging;
        }
        return PagingRequest.ALL;
    }

    /**
     * Returns a function, which returns ordering fields for joined table given selected properties.
     */
    @NonNull
    public OrderByProvider getOrdering(Selector<?> selector) {
        // History version listings ignore any requested ordering and always sort newest first.
        if (selector.getKind().isOneOf(MetadataSelectorKind.HISTORY_VERSIONS_BY_NODE_ID,
                MetadataSelectorKind.HISTORY_VERSIONS_BY_NODES)) {
            return this::fromDescOrdering;
        }

        OrderingRequest orderingRequest = OrderingRequest.NONE;
        if (selector instanceof AbstractListSelector) {
            orderingRequest = ((AbstractListSelector<?>) selector).getOrdering();
            if (orderingRequest == null) {
                orderingRequest = OrderingRequest.NONE;
            }
        }

        // paged results need a deterministic order
        OrderingRequest orderingRequestFinal =
                getPaging(selector).isPaged() ? orderingRequest.stable() : orderingRequest;

        // The ordering is resolved later against the provider of the wrapped subselect, so sort
        // fields point at the subselect's columns.
        return fieldsProvider -> fieldsProvider.getSortedFields(orderingRequestFinal.getOrderings());
    }

    /**
     * Wraps the select into a subselect and adds ordering and paging to it.
     */
    public SelectFinalStep<Record> addPagingAndOrderBy(
            boolean groupBySourceFields,
            FieldsProvider fieldsProvider,
            SelectJoinStep<Record> originalSelect,
            PagingRequest pagingRequest,
            OrderByProvider orderByProvider) {
        // Wrapping in a derived table lets ordering and row numbering refer to the select's output
        // columns by alias.
        final Table<Record> unpagedSelect = originalSelect.asTable("unpaged");
        final FieldsProvider unpagedFieldProvider = fieldsProvider.deriveFromSelect(unpagedSelect);
        // with grouped source fields, paging is done by row numbers
        if (pagingRequest.isPaged() && groupBySourceFields) {
            // row number based on ordering is computed in a subselect, the outer query limits the result
            final Field<Integer> rowNumberField = JooqTable.computedField("rn", SQLDataType.INTEGER);
            // Limit and offset would count joined rows, so each row gets a number within its
            // partition and paging is applied to those numbers.
            SelectJoinStep<Record> selectWithRowNumberField = dsl.select(unpagedSelect.asterisk())
                    .select(rowNumberFieldClause(unpagedFieldProvider, orderByProvider).as(rowNumberField))
                    .from(unpagedSelect);
            SelectLimitStep<Record> selectWithOrderBy = selectWithRowNumberField.orderBy(orderByProvider.apply(unpagedFieldProvider));
            Table<Record> aliasOfOrderedSelect = selectWithOrderBy.asTable("p");

            return dsl.select(aliasOfOrderedSelect.asterisk())
                    .from(aliasOfOrderedSelect)
                    .where(createPagingCondition(pagingRequest, rowNumberField))
                    .orderBy(orderByProvider.apply(unpagedFieldProvider.deriveFromSelect(aliasOfOrderedSelect)));
        } else {
            SelectSeekStepN<Record> orderedSelect = dsl.select(unpagedSelect.asterisk())
                    .from(unpagedSelect)
                    .orderBy(orderByProvider.apply(unpagedFieldProvider));
            // Without a limit only the skip is applied; PagingRequest.ALL falls through with
            // ordering only.
            if (pagingRequest.isPaged()) {
                if (pagingRequest.getLimit() != null) {
                    return orderedSelect.limit((Number) pagingRequest.getSkip(), (Number) pagingRequest.getLimit());
                }
                return orderedSelect.offset(pagingRequest.getSkip());
            }
            return orderedSelect;
        }
    }

    private List<SortField<?>> fromDescOrdering(FieldsProvider joinFields) {
        // Effective from is preferred when present, otherwise the record's own from; providers
        // without history fields are rejected.
        if (joinFields instanceof HasHistoryField) {
            HasHistoryField historyJoinFields = (HasHistoryField) joinFields;
            return Collections.singletonList(
                    (historyJoinFields.getEffectiveFrom() != null
                            ? historyJoinFields.getEffectiveFrom()
                            : historyJoinFields.getFrom()).desc()
            );
        }
        throw new IllegalStateException();
    }

    /**
     * If some of the {@link FieldsProvider#getPagingPartitionFields()} is present, it produces a window clause
     * of form:
     * <code>
     * row_number() over (partition by [partition fields] order by [order clause])
     * </code>
     * Else, no partition clause is produced:
     * <code>
     * row_number() over (order by [order clause])
     * </code>
     */
    private WindowRowsStep<Integer> rowNumberFieldClause(
            FieldsProvider joinFields, OrderByProvider orderByProvider) {
        WindowPartitionByStep<Integer> rowNumberOver = DSL.rowNumber().over();
        WindowOrderByStep<Integer> partitionBy;
        Collection<Field<?>> pagingPartitionFields = joinFields.getPagingPartitionFields();
        // Null means no partition clause, so rows are numbered across the whole result.
        if (pagingPartitionFields != null) {
            partitionBy = rowNumberOver.partitionBy(pagingPartitionFields);
        } else {
            partitionBy = rowNumberOver;
        }
        return partitionBy.orderBy(orderByProvider.apply(joinFields));
    }

    private Condition createPagingCondition(final PagingRequest paging, final Field<Integer> rowNumberField) {
        // Row numbers start at 1; e.g. skip 20, limit 10 keeps rows 21 to 30. Skip plus limit is
        // summed as a long and capped, so very large limits cannot overflow int.
        final Integer maxRowNumber = paging.getLimit() == null ? null : (int) Math.min((long) paging.getSkip() + paging.getLimit(), Integer.MAX_VALUE);
        Condition skipCondition = DSL.value(paging.getSkip()).lessThan(rowNumberField);

        if (maxRowNumber == null) {
            return skipCondition;
        }
        return skipCondition.and(rowNumberField.lessOrEqual(DSL.value(maxRowNumber)));
    }

    /**
     * Maps the selector's order onto jOOQ's; any new Order constant fails here until it is mapped.
     */
    public static SortOrder sortOrder(Order order) {
        switch (order) {
            case ASC:
                return SortOrder.ASC;
            case DESC:
                return SortOrder.DESC;
            default:
                throw new IllegalStateException("Unexpected value: " + order);
        }
    }

    /**
     * Provides sort fields for the given fields provider.
     */
    public interface OrderByProvider extends Function<FieldsProvider, List<SortField<?>>> {

    }

    public interface FieldsProvider {

        /**
         * Creates a fields provider that points to fields of the given select.
         *
         * @param select that we created fieldProvider for
         * @return join field derived from given select
         */
        FieldsProvider deriveFromSelect(TableLike<Record> select);

        /**
         * @return list of sort fields to order this select by
         */
        List<SortField<?>> getSortedFields(List<Ordering> orderings);

        /**
         * @return collection of the fields the select is partitioned by,
         * or {@code null} if no partition clause is to be added.
         */
        Collection<Field<?>> getPagingPartitionFields();
    }

}
