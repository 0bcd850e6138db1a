/*
 * Wraps an IMdProperty so that only its value passes through a masking operator on each getValue
 * call. The metadata, referenced id, permissions, forbidden flag and node selectors come unchanged
 * from the wrapped property.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.function.UnaryOperator;

public final class MaskedMdProperty implements IMdProperty {

    private final IMdProperty delegate;
    private final UnaryOperator<Object> masking;

    public MaskedMdProperty(IMdProperty delegate, UnaryOperator<Object> masking) {
        this.delegate = delegate;
        this.masking = masking;
    }

    @Override
    public IMmdProperty getMmd() {
        return delegate.getMmd();
    }

    @Override
    public Object getValue() {
        // The operator receives the raw value, including null, and its result is returned as is.
        // Nothing is cached, so every call masks again.
        return masking.apply(delegate.getValue());
    }

    @Override
    public IdWithHcn getReferencedId() {
        // Not masked, so a masked value still sits beside the original referenced id and the node
        // selectors.
        return delegate.getReferencedId();
    }

    @Override
    public PropertyPermissions getPermissions() {
        return delegate.getPermissions();
    }

    @Override
    public boolean isForbidden() {
        return delegate.isForbidden();
    }

    @Override
    public NodeByParentAndPropertySelector<?> getNodeSelector() {
        return delegate.getNodeSelector();
    }

    @Override
    public ListNodesByParentAndPropertySelector<?> getNodesSelector() {
        return delegate.getNodesSelector();
    }
}
