/*
 * For a node whose public API is editable, registers four input object types under the node's
 * template context: the patch input, the new-object input, and the single and list patch wrappers.
 * Non-editable nodes get none of them.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class NodePatchTypesFactory {

    ScalarDataTypes scalarDataTypes;

    void definePatchTypes(TypeRegistry typeRegistry, NodeTemplateContext nodeTemplateContext) {
        // A node that is not editable gets no patch or creation inputs at all.
        if (!GQLNodeTypeUtils.publicApiCapability(nodeTemplateContext.getNode()).editable()) {
            return;
        }

        // Only the patch and new inputs get node-specific extensions built from the template
        // context and the scalar data types. The two wrapper types below are registered as they
        // are.
        typeRegistry.registerInputObjectType(PatchType.class, nodeTemplateContext)
                .extendBy(new PatchType.PatchTypeExtension(nodeTemplateContext, scalarDataTypes));
        typeRegistry.registerInputObjectType(NewInput.class, nodeTemplateContext)
                .extendBy(new NewInput.NewInputTypeExtension(nodeTemplateContext, scalarDataTypes));
        typeRegistry.registerInputObjectType(PatchWrapperType.class, nodeTemplateContext);
        typeRegistry.registerInputObjectType(PatchListWrapperType.class, nodeTemplateContext);
    }


}
