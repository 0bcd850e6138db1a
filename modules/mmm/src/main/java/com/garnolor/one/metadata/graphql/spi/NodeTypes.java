package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.plugin.Spi;

/**
 * Common node type resolver. All type resolvers working with types must obtain node types via this service.
 */
@Spi
public interface NodeTypes {

    /**
     * Get node-template context for given object type.
     */
    NodeTemplateContext getTemplateContext(IMmdNode nodeType);

    /**
     * Build OBJECTS-TRAIT type name for given node type.
     */
    TypeReference getNodeWrapperType(IMmdNode nodeType);


    /**
     * Build NODE-LIST-WRAPPER type name for given node type.
     */
    TypeReference getNodeListWrapperType(IMmdNode nodeType);

    /**
     * Build NODE-OPERATION-WRAPPER type name for given node type.
     */
    TypeReference getOperationPermissionWrapperType(IMmdNode nodeType);

    /**
     * Build VersionedObject type name for given node type.
     */
    TypeReference getNodeVersionType(IMmdNode nodeType);
}
