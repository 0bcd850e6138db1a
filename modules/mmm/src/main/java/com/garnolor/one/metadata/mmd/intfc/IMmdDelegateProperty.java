package com.garnolor.one.metadata.mmd.intfc;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Delegate property. It is simple and delegated, similar to {@link IMmdRegularProperty}.
 */
public interface IMmdDelegateProperty extends IMmdProperty {

    /**
     * Embedded object property that determines delegate property value. In case it is null, delegate property is directly defined in this node.
     * Otherwise, delegate property is defined in a node determined by {@link IMmdProperty#getType()} in this same-like concept here.
     *
     * @return embedded object property via which this property is delegate
     */
    @Nullable
    IMmdProperty getViaProperty();

    /**
     * Property definer - property that actually defines property behavior.
     *
     * @return delegate property
     */
    @Nonnull
    IMmdProperty getDelegateProperty();

}
