package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface IMdProperty {
    /**
     * Metadata representation of the current property
     *
     * @return metadata representation of the current property
     */
    IMmdProperty getMmd();

    <T> T getValue();

    IdWithHcn getReferencedId();

    PropertyPermissions getPermissions();

    boolean isForbidden();

    /**
     * Returns sub-node selector for a property holding a single embedded node
     *
     * @return node selector for the embedded node
     */
    @Deprecated
    NodeByParentAndPropertySelector<?> getNodeSelector();

    /**
     * Returns sub-nodes selector for a property holding a list of embedded nodes
     *
     * @return nodes selector for the embedded nodes
     */
    @Deprecated
    ListNodesByParentAndPropertySelector<?> getNodesSelector();

}
