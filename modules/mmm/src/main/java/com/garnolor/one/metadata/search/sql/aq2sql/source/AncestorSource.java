/*
 * Represents an ancestor level of another source and keeps no state except the wrapped parent
 * source. Registrations of single sources and count aggregations are passed up to that parent, and
 * the node reported is the parent's node. Its placeholder is an ancestor-level placeholder. Its id
 * renderers pair the BASE_ID field of that node with the ID field of whichever source it is joined
 * to.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;

import java.util.Collection;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@ToString
@RequiredArgsConstructor
public class AncestorSource implements Source {
    /**
     * Left out of toString, which shows the node through getNode instead.
     */
    @Getter
    @ToString.Exclude
    private final Source parentSource;

    @Override
    public void registerSingleSource(final Source source) {
        getParentSource().registerSingleSource(source);
    }

    @Override
    public void registerCountAggregation(final CountAggregation countAggregation) {
        getParentSource().registerCountAggregation(countAggregation);
    }

    @Override
    @ToString.Include(name = "node")
    public IMmdNode getNode() {
        return parentSource.getNode();
    }

    @Override
    public MmdSelectPlaceholder createPlaceholder() {
        return new MmdSelectPlaceholder.AncestorLevelPlaceholder(getNode(), this);
    }

    /**
     * The alias is not used; the child side is always the BASE_ID field of the parent's node.
     */
    @Override
    public IdFieldRenderer getChildIdRenderer(final String alias) {
        return new IdFieldRenderer(
                new IdProperty(null, IdFieldType.BASE_ID),
                getNode()
        );
    }

    @Override
    public IdFieldRenderer getParentIdRenderer(final String alias, final Source parentSource) {
        return new IdFieldRenderer(
                new IdProperty(null, IdFieldType.ID),
                parentSource.getNode()
        );
    }

    /**
     * Immutable and empty: this level adds no properties of its own.
     */
    @Override
    public Collection<IMmdProperty> properties() {
        return List.of();
    }
}
