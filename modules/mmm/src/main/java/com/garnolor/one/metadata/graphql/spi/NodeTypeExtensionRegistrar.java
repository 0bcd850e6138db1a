package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import org.pf4j.ExtensionPoint;

/**
 * Extension point for extending particular Mmd node type.
 */
public interface NodeTypeExtensionRegistrar extends ExtensionPoint {
    /**
     * Extend given node type via given NodeTypeExtensionRegistry.
     *
     * @param baseNodeType RootNodeWrapper node type
     * @param reg          extension registry
     */
    void extendNodeTypes(IMmdNode baseNodeType, NodeTypeExtensionRegistry reg);
}
