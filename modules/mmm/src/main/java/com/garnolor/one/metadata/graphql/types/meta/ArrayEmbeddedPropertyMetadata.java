/*
 * Metadata type for arrays of embedded objects; it inherits the entity-name lookup, so the wrapped
 * property's type must be an object.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public class ArrayEmbeddedPropertyMetadata extends AbstractObjectPropertyMetadata {

    ArrayEmbeddedPropertyMetadata(IMmdProperty property, GQLTraitContainer gqlTraitContainer) {
        super(property, gqlTraitContainer);
    }
}
