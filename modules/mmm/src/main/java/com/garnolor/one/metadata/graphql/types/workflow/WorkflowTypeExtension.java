/*
 * Adds a hasComplexWorkflow field to the node wrapper type and the node list wrapper type of each
 * metadata node passed to extendNodeTypes. Both types share one resolver object that holds only
 * the workflows cache. The resolver answers true when any cached workflow pattern matches the
 * source node's path and false when none does. It answers null when the source is not a
 * NodeWrapperBase or has no path.
 */
package com.garnolor.one.metadata.graphql.types.workflow;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.core.config.workflow.MdWorkflowsCache;
import com.garnolor.one.metadata.graphql.spi.NodeTypeExtensionRegistrar;
import com.garnolor.one.metadata.graphql.spi.NodeTypeExtensionRegistry;
import com.garnolor.one.metadata.graphql.spi.NodeTypes;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperBase;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import java.util.function.Function;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import org.pf4j.Extension;
import org.springframework.stereotype.Component;

/**
 * Extends every node type with a field {@code hasComplexWorkflow}.
 */
@Extension
@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
@RequiredArgsConstructor
public class WorkflowTypeExtension implements NodeTypeExtensionRegistrar {

    private final NodeTypes nodeTypes;
    private final MdWorkflowsCache mdWorkflowsCache;

    @Override
    public void extendNodeTypes(IMmdNode mmdNode, NodeTypeExtensionRegistry registry) {
        // A new resolver is made on each call and is shared by both type references of this node.
        WorkflowExtension workflowExtension = new WorkflowExtension(mdWorkflowsCache);

        // Each provider turns the node into its type reference, and that type is then extended
        // with the resolver's annotated field.
        getApplicableTypeReferenceProviders()
                .map(typeReferenceProvider -> typeReferenceProvider.apply(mmdNode))
                .forEach(type -> type.extendByObject(workflowExtension));
    }

    /**
     * Lists the node types that get the field, node wrapper first and then node list wrapper; to
     * reach another type, add a provider here.
     */
    private Stream<Function<IMmdNode, TypeReference>> getApplicableTypeReferenceProviders() {
        return Stream.of(
                nodeTypes::getNodeWrapperType,
                nodeTypes::getNodeListWrapperType
        );
    }

    @RequiredArgsConstructor
    private static class WorkflowExtension {

        private final MdWorkflowsCache mdWorkflowsCache;

        @GraphQLField("hasComplexWorkflow")
        public Boolean hasComplexWorkflow(DataFetchingEnvironment env) {
            // A source that is not a NodeWrapperBase gets null, not false, so clients can tell an
            // unknown answer from a negative one.
            if (env.getSource() instanceof NodeWrapperBase) {
                NodeWrapperBase wrapper = env.getSource();
                if (wrapper.getNodePath() == null) {
                    return null;
                }
                // Only the map values are used, each as a predicate on the path; an empty cache
                // gives false, because anyMatch on an empty stream is false.
                return mdWorkflowsCache.getCachedWorkflowAndPatterns()
                        .values()
                        .stream()
                        .anyMatch(pattern -> pattern.test(wrapper.getNodePath()));
            }
            return null;
        }
    }
}
