/*
 * Registers the GraphQL wrapper object types of one node template context: node wrapper, mutation
 * result, edge and list wrappers, and version edge and version list wrappers. The node wrapper is
 * extended by NodeTypeExtensions right after registration, using the reference the registry
 * returned. The bean exists only from application level MMD_MODEL upward.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.dto.NodeMutationResultDTO;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class WrapperTypesFactory {

    private final NodeTypeExtensions nodeTypeExtensions;

    void defineWrapperTypes(TypeRegistry typeRegistry,
                            NodeTemplateContext nodeTemplateContext) {
        TypeReference nodeWrapper = typeRegistry.registerObjectType(NodeWrapperGT.class, nodeTemplateContext);
        // Extensions for the node are applied through the returned reference before the remaining
        // wrapper types are registered.
        nodeTypeExtensions.extendNodeWrapperType(typeRegistry, nodeTemplateContext.getNode(), nodeWrapper);
        typeRegistry.registerObjectType(NodeMutationResultDTO.class, nodeTemplateContext);
        typeRegistry.registerObjectType(NodeEdgeWrapperType.class, nodeTemplateContext);
        typeRegistry.registerObjectType(NodeListWrapperType.class, nodeTemplateContext);

        typeRegistry.registerObjectType(NodeVersionEdgeWrapperType.class, nodeTemplateContext);
        typeRegistry.registerObjectType(NodeVersionListWrapperType.class, nodeTemplateContext);
    }

}
