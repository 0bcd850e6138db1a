package com.garnolor.one.metadata.search.sql.aq2sql.filter;

import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.sql.aq2sql.source.ArraySource;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Count of the rows of a (filtered) array source per parent row; rendered as a left joined
 * {@code select count(*) ... group by} over the source. Compared by identity: every filtered
 * duplicate of an array source gets its own aggregation.
 */
@Getter
@RequiredArgsConstructor
public class CountAggregation {

    /**
     * Type of the count value.
     */
    public static final ScalarType<Long> TYPE = Search.CountCondition.TYPE;

    /**
     * Only a getter and a constructor are generated, with no equals or hashCode, so two
     * aggregations over the same source remain distinct keys.
     */
    private final ArraySource source;
}
