/*
 * Base for property metadata whose type is an object: it keeps the shared name, constraint and
 * trait handling and adds the entity name required by the complex-property interface.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public abstract class AbstractObjectPropertyMetadata extends AbstractPropertyMetadata implements PropertyMetadataInterface, ComplexPropertyMetadataInterface {

    AbstractObjectPropertyMetadata(IMmdProperty property, GQLTraitContainer gqlTraitContainer) {
        super(property, gqlTraitContainer);
    }

    @Override
    public String getEntityName() {
        // The property's type must be an object, because asObject() is called directly and the
        // node name is read from its result.
        return getProperty().getType().asObject().getNode().getName();
    }
}
