/*
 * Metadata type for a single embedded object property, taking every field from the object property
 * base and adding only its own type.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public class SingleEmbeddedPropertyMetadata extends AbstractObjectPropertyMetadata {
    SingleEmbeddedPropertyMetadata(IMmdProperty property, GQLTraitContainer gqlTraitContainer) {
        super(property, gqlTraitContainer);
    }
}
