/*
 * Source for the elements of an array property of a parent source, described by a type request.
 * filterAndRegister never filters this instance. It builds a copy with the same parent, type and
 * property, lets the caller build a filter bound to that copy, and stores the filter on it. It
 * then wraps the copy in a CountAggregation, registers it with the parent and returns it.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.Filter;

import java.util.function.Function;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@ToString
@RequiredArgsConstructor
public class ArrayPropertySource extends FilterableSource implements PropertySource, ArraySource {
    @Getter
    @ToString.Exclude
    private final Source parentSource;
    @Getter
    private final TypeRequest type;
    @Getter
    private final IMmdProperty property;

    @Override
    public CountAggregation filterAndRegister(final Function<ArraySource, Filter> filterCreator) {
        // A fresh copy per call keeps each filter on its own source. Calling this twice gives two
        // independent aggregations, each with empty registries.
        final ArrayPropertySource duplicate = new ArrayPropertySource(parentSource, type, property);
        duplicate.setFilter(filterCreator.apply(duplicate));
        final CountAggregation countAggregation = new CountAggregation(duplicate);
        parentSource.registerCountAggregation(countAggregation);
        return countAggregation;
    }

    @Override
    public MmdSelectPlaceholder createPlaceholder() {
        // Unfiltered, properties() is an empty list; on a filtered copy it is the filter's
        // properties.
        return new MmdSelectPlaceholder.TypeRequestPlaceholder(
                MmdSelectPlaceholder.PlaceholderSelector.of(type, this, true, properties()),
                this
        );
    }
}
