/*
 * Exposes a simply-stored property whose referenced nodes are masked: getSingle and getArray pass
 * each node from propertySimplyStored through nodeMaskingFn. getMmd also comes from
 * propertySimplyStored, while the value, referenced id, permissions, forbidden flag and selectors
 * come from the separate iMdProperty. The scalar value itself is not masked here.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.MdPropertySimplyStored;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

public final class MaskedSimpleProperty implements IMdProperty, MdPropertySimplyStored {

    /**
     * Source of the metadata definition and of the stored node references.
     */
    private final MdPropertySimplyStored propertySimplyStored;

    /**
     * Source of the value, permissions and selectors; it is kept apart from propertySimplyStored
     * and never checked against it here.
     */
    private final IMdProperty iMdProperty;

    private final UnaryOperator<IMdNode> nodeMaskingFn;

    public MaskedSimpleProperty(MdPropertySimplyStored propertySimplyStored, IMdProperty iMdProperty, UnaryOperator<IMdNode> nodeMaskingFn) {
        this.propertySimplyStored = propertySimplyStored;
        this.iMdProperty = iMdProperty;
        this.nodeMaskingFn = nodeMaskingFn;
    }

    @Override
    public IMmdProperty getMmd() {
        return propertySimplyStored.getMmd();
    }

    @Override
    public IMdNode getSingle() {
        IMdNode single = propertySimplyStored.getSingle();
        // A missing single node stays null, and nodeMaskingFn is never called with null.
        if (single == null) {
            return null;
        }
        return maskNode(single);
    }

    private IMdNode maskNode(IMdNode single) {
        return nodeMaskingFn.apply(single);
    }

    @Override
    public List<IMdNode> getArray() {
        Collection<IMdNode> array = propertySimplyStored.getArray();
        // A null array stays null instead of becoming an empty list, so callers can still tell the
        // two cases apart.
        if (array == null) {
            return null;
        }

        // Produces a new list of masked nodes in the source collection's iteration order.
        return array.stream()
                .map(this::maskNode)
                .collect(Collectors.toList());
    }

    @Override
    public Object getValue() {
        return iMdProperty.getValue();
    }

    @Override
    public IdWithHcn getReferencedId() {
        return iMdProperty.getReferencedId();
    }

    @Override
    public PropertyPermissions getPermissions() {
        return iMdProperty.getPermissions();
    }

    @Override
    public boolean isForbidden() {
        return iMdProperty.isForbidden();
    }

    @Override
    public NodeByParentAndPropertySelector<?> getNodeSelector() {
        return iMdProperty.getNodeSelector();
    }

    @Override
    public ListNodesByParentAndPropertySelector<?> getNodesSelector() {
        return iMdProperty.getNodesSelector();
    }
}
