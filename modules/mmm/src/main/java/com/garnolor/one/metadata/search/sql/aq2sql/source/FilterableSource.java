/*
 * Base for sources that carry an optional filter and collect what is registered under them. Single
 * sources and count aggregations are kept in insertion-ordered sets, so an equal item is stored
 * once and iteration follows registration order. properties() gives the filter's properties, or an
 * empty list while no filter is set.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.Filter;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

public abstract class FilterableSource implements Source {
    @Getter
    @Setter
    private Filter filter;
    @Getter
    protected final Set<Source> singleSources = new LinkedHashSet<>();
    @Getter
    protected final Set<CountAggregation> countAggregations = new LinkedHashSet<>();

    @Override
    public void registerSingleSource(final Source source) {
        singleSources.add(source);
    }

    @Override
    public void registerCountAggregation(final CountAggregation countAggregation) {
        countAggregations.add(countAggregation);
    }

    @Override
    public Collection<IMmdProperty> properties() {
        return filter != null ? filter.properties() : List.of();
    }
}
