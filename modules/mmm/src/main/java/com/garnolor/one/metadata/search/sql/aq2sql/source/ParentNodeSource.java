/*
 * Source that steps from a wrapped source up to the node it belongs under, described by the
 * parent's type request. It keeps no registries: single sources and count aggregations go to the
 * wrapped source. Its node is the type's root super node, and the scalar properties given at
 * construction are what it reports and selects.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;

import java.util.Collection;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@ToString
@RequiredArgsConstructor
public class ParentNodeSource implements Source {
    @Getter
    @ToString.Exclude
    private final Source parentSource;
    private final TypeRequest parentType;
    /**
     * Kept as given and returned by properties() without copying, so later changes to the passed
     * collection show through.
     */
    private final Collection<IMmdProperty> usedScalarProperties;

    @Override
    public IMmdNode getNode() {
        return parentType.getRootSuperNode();
    }

    @Override
    public void registerSingleSource(final Source source) {
        parentSource.registerSingleSource(source);
    }

    @Override
    public void registerCountAggregation(final CountAggregation countAggregation) {
        parentSource.registerCountAggregation(countAggregation);
    }

    @Override
    public MmdSelectPlaceholder createPlaceholder() {
        // The flag is true only when the wrapped source is a SelectSourceSource; any other wrapped
        // source passes false.
        return new MmdSelectPlaceholder.TypeRequestPlaceholder(
                MmdSelectPlaceholder.PlaceholderSelector.of(
                        parentType,
                        this,
                        parentSource instanceof SelectSourceSource,
                        usedScalarProperties
                ),
                this
        );
    }

    /**
     * The alias is not used; the child side is the ID of this source's own node.
     */
    @Override
    public IdFieldRenderer getChildIdRenderer(final String alias) {
        return new IdFieldRenderer(
                new IdProperty(null, IdFieldType.ID),
                getNode()
        );
    }

    /**
     * The argument shadows the parentSource field, so PARENT_ID is read from the node of the
     * source passed in. It joins against this node's ID from getChildIdRenderer.
     */
    @Override
    public IdFieldRenderer getParentIdRenderer(final String alias, final Source parentSource) {
        return new IdFieldRenderer(
                new IdProperty(null, IdFieldType.PARENT_ID),
                parentSource.getNode()
        );
    }

    @Override
    public Collection<IMmdProperty> properties() {
        return usedScalarProperties;
    }
}
