/*
 * Gives reference factories a fixed name and routes the general createValueProvider call through
 * the property to the node type the reference points at, so implementers supply only the node
 * overload.
 */
package com.garnolor.one.metadata.valueprovider;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface ImplicitReferenceValueProviderFactory extends ReferenceValueProviderFactory {
    String IMPLICIT_NAME = "reference";

    @Override
    default String getName() {
        return IMPLICIT_NAME;
    }

    /**
     * The edited node, the provider name and the properties are all discarded here.
     */
    @Override
    default ReferenceValueProvider createValueProvider(IMmdNode node, IMmdProperty property, String name, ValueProviderProperties properties) {
        // delegate to property method
        return createValueProvider(property);
    }

    default ReferenceValueProvider createValueProvider(IMmdProperty property) {
        // delegate to node method
        return createValueProvider(property.getType().asObject().getNode());
    }

    ReferenceValueProvider createValueProvider(IMmdNode node);
}
