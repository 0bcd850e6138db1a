/*
 * GraphQL metadata type for a property holding one arbitrary reference; it adds nothing beyond the
 * base property metadata except a distinct type.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public class SingleArbitraryReferencePropertyMetadata extends AbstractPropertyMetadata {
    SingleArbitraryReferencePropertyMetadata(IMmdProperty property, GQLTraitContainer gqlTraitContainer) {
        super(property, gqlTraitContainer);
    }
}
