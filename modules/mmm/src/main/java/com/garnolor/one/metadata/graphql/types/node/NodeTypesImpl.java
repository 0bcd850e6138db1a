/*
 * Records, for each metadata node, one template context and four type references (node wrapper,
 * node list wrapper, operation permissions wrapper and node version) obtained from a type
 * registry, and hands them back per node. add must run for a node before any getter is asked about
 * it, because each getter reads the node's map entry without a presence check. Calling add again
 * for the same node replaces its stored entry.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.NodeTypes;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;

import java.util.HashMap;
import java.util.Map;

import lombok.Value;

import org.springframework.stereotype.Component;

@ModelScope
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
public class NodeTypesImpl implements NodeTypes {

    private final Map<IMmdNode, Container> map = new HashMap<>();

    /**
     * A single NodeTemplateContext is built and passed to all four typeReference calls, so the
     * four references for one node share the same context instance.
     */
    protected void add(IMmdNode node, TypeRegistry typeRegistry) {
        NodeTemplateContext nodeTemplateContext = new NodeTemplateContext(node);
        map.put(node, new Container(
                nodeTemplateContext,
                typeRegistry.typeReference(NodeWrapperGT.class, nodeTemplateContext),
                typeRegistry.typeReference(NodeListWrapperType.class, nodeTemplateContext),
                typeRegistry.typeReference(OperationPermissionsWrapperGT.class, nodeTemplateContext),
                typeRegistry.typeReference(NodeVersionGT.class, nodeTemplateContext)
        ));
    }

    @Override
    public NodeTemplateContext getTemplateContext(IMmdNode node) {
        // For a node never passed to add, map.get returns null and this call, like the other
        // getters, throws NullPointerException.
        return map.get(node).getContext();
    }

    @Override
    public TypeReference getNodeWrapperType(IMmdNode node) {
        return map.get(node).getNodeWrapperType();
    }

    @Override
    public TypeReference getNodeListWrapperType(IMmdNode node) {
        return map.get(node).getNodeListWrapperType();
    }

    @Override
    public TypeReference getOperationPermissionWrapperType(IMmdNode node) {
        return map.get(node).getOperationPermissionWrapperType();
    }

    @Override
    public TypeReference getNodeVersionType(IMmdNode node) {
        return map.get(node).getNodeVersionType();
    }

    @Value
    private static class Container {
        NodeTemplateContext context;
        TypeReference nodeWrapperType;
        TypeReference nodeListWrapperType;
        TypeReference operationPermissionWrapperType;
        TypeReference nodeVersionType;
    }
}
