/*
 * Wraps one scalar value-provider entry so it serves as both a list edge and that edge's node.
 * getNode returns this same object, so the edge and its node share one value, description,
 * provider type and cursor.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.valueprovider.ScalarValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ValueProviderType;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ScalarValueProvidedTypeDTO implements ScalarValueProvidedEdgeWrapperType, ScalarValueProvidedType {

    private final ScalarValueProviderFactory.ScalarValueProvided scalarValueProvided;
    private final ValueProviderType type;
    @Getter
    private final Cursor cursor;

    @Override
    public ScalarValueProvidedTypeDTO getNode() {
        return this;
    }

    /**
     * Value and description are read from the wrapped entry on each call, not copied at
     * construction.
     */
    public Object getValue() {
        return scalarValueProvided.getValue();
    }

    public String getDescription() {
        return scalarValueProvided.getDescription();
    }

    /**
     * Returns the provider type passed to the constructor.
     */
    public ValueProviderType geType() {
        return type;
    }
}
