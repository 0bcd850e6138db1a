/*
 * Lets other code attach fields to a node type's root wrapper or version GraphQL type. Both
 * methods look up the node's template context, get the matching TypeReference for NodeWrapperGT or
 * NodeVersionGT from the registry under that context, and pass it to the caller's handler, which
 * then extends it. The registry is also exposed through a getter.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.TypeExtensionRegistry;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.function.Consumer;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class TypeExtensionRegistryImpl implements TypeExtensionRegistry {
    @Getter
    private final TypeRegistry typeRegistry;
    private final NodeTypesImpl nodeTypes;

    @Override
    public void extendRootWrapperType(IMmdNode node, Consumer<TypeReference> handler) {
        // The template context selects the per-node instance of the generic type.
        NodeTemplateContext context = nodeTypes.getTemplateContext(node);
        TypeReference nodeRootWrapper = typeRegistry.typeReference(NodeWrapperGT.class, context);
        handler.accept(nodeRootWrapper);
    }

    @Override
    public void extendVersionType(IMmdNode node, Consumer<TypeReference> handler) {
        NodeTemplateContext context = nodeTypes.getTemplateContext(node);
        TypeReference nodeVersionType = typeRegistry.typeReference(NodeVersionGT.class, context);
        handler.accept(nodeVersionType);
    }

}
