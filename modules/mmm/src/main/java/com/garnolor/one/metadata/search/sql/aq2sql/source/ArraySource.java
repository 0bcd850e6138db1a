package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.Filter;

import java.util.function.Function;

/**
 * Source whose rows are many per parent row and are therefore reached through count aggregations.
 */
public interface ArraySource extends Source {
    /**
     * Duplicates the array source and sets on the duplicate a filter created for it. The resulting count
     * aggregation over the duplicate is registered with the parent source.
     *
     * @param filterCreator filter factory that gets duplicated array source
     * @return count aggregation over the filtered duplicate
     */
    CountAggregation filterAndRegister(final Function<ArraySource, Filter> filterCreator);

    TypeRequest getType();
}
