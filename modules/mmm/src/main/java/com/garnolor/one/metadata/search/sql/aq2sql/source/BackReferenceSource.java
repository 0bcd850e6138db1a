/*
 * Source for rows of a requested type that refer back to the parent source through a property; it
 * acts as an array source. Its node is the type's root super node. Its two id renderers give the
 * two sides of the join: the back-reference property as a REFERENCE id on that node, and the plain
 * ID of the joined source's node. Filtering works on a copy registered as a count aggregation with
 * the parent, as in ArrayPropertySource.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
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
public class BackReferenceSource extends FilterableSource implements ArraySource {
    @Getter
    @ToString.Exclude
    private final Source parentSource;
    @Getter
    private final TypeRequest type;
    /**
     * The property whose values on this type's rows are rendered as the child-side join id.
     */
    @Getter
    private final IMmdProperty backReferenceProperty;

    @Override
    public IMmdNode getNode() {
        // Resolved on each call from the type request, not stored.
        return type.getRootSuperNode();
    }

    @Override
    public MmdSelectPlaceholder createPlaceholder() {
        return new MmdSelectPlaceholder.TypeRequestPlaceholder(
                MmdSelectPlaceholder.PlaceholderSelector.of(type, this, true, properties()),
                this
        );
    }

    /**
     * The alias is not used; only the back-reference property and this source's node decide the
     * field.
     */
    @Override
    public IdFieldRenderer getChildIdRenderer(final String alias) {
        return new IdFieldRenderer(
                new IdProperty(backReferenceProperty, IdFieldType.REFERENCE),
                getNode()
        );
    }

    /**
     * The argument shadows the parentSource field, so the ID comes from the source passed in.
     */
    @Override
    public IdFieldRenderer getParentIdRenderer(final String alias, final Source parentSource) {
        return new IdFieldRenderer(
                new IdProperty(null, IdFieldType.ID),
                parentSource.getNode()
        );
    }

    @Override
    public CountAggregation filterAndRegister(final Function<ArraySource, Filter> filterCreator) {
        // The copy shares parent, type and property but starts with its own empty filter and
        // registries. The filter is set only after it is created, because the creator needs the
        // copy itself.
        final BackReferenceSource duplicate = new BackReferenceSource(parentSource, type, backReferenceProperty);
        duplicate.setFilter(filterCreator.apply(duplicate));
        final CountAggregation countAggregation = new CountAggregation(duplicate);
        parentSource.registerCountAggregation(countAggregation);
        return countAggregation;
    }
}
