/*
 * Metadata type for arrays of arbitrary references: it adds nothing to the base, so it exposes
 * only the name, constraints and traits.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public class ArrayArbitraryReferencePropertyMetadata extends AbstractPropertyMetadata {

    ArrayArbitraryReferencePropertyMetadata(IMmdProperty property, GQLTraitContainer gqlTraitContainer) {
        super(property, gqlTraitContainer);
    }
}
