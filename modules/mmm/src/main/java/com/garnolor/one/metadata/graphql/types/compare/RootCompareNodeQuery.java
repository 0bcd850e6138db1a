package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.node.GQLNodeTypeUtils;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;

import graphql.schema.DataFetchingEnvironment;

import java.beans.ConstructorProperties;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * Root compare node query.
 */
@RequiredArgsConstructor(onConstructor_ = {@ConstructorProperties("resolvers")})
@Slf4j
class RootCompareNodeQuery {
    // The placeholder is filled per node type, so each standalone-comparable node gets its own
    // root field, e.g. a node named "table" yields "comparetable".
    private static final String ROOT_COMPARE_NODE_FIELD_NAME_EXPR = "compare#{node.name}";
    private static final String ROOT_GET_COMPARE_FIELD_NAME_EXPR = "getCompare#{node.name}";

    private final RootCompareNodeResolvers resolvers;

    /**
     * Apply object's Query node.
     * @param query object extension for Query node
     * @param ctx type context
     */
    void apply(TypeReference query, NodeTemplateContext ctx) {
        // Node types whose public API capability is not standalone comparable get neither root
        // field on Query.
        if (GQLNodeTypeUtils.publicApiCapability(ctx.getNode()).standaloneComparable()) {
            // The wrapper object's annotated methods become fields on Query; one instance per node
            // type, sharing the node-bound resolvers.
            query.extendByObject(new RootFieldWithParent(resolvers), ctx);
        }
    }

    @RequiredArgsConstructor(onConstructor_ = {@ConstructorProperties("resolvers")})
    public static class RootFieldWithParent {
        private final RootCompareNodeResolvers resolvers;

        /**
         * Schedules a compare of the left and right node sets.
         *
         * @param comparedNodes left and right sets of nodes to compare
         * @param compareDefinition definition of properties that should be compared
         * @param env data fetching environment
         * @return result holding the compare session id
         */
        @GraphQLField(ROOT_COMPARE_NODE_FIELD_NAME_EXPR)
        @GraphQLNonNull
        public CompareResultGT compare(@Argument("comparedNodes") @GraphQLNonNull ComparedNodesGT comparedNodes,
                                       @Argument("comparedProperties") CompareNodeDefinitionGT compareDefinition,
                                       DataFetchingEnvironment env) {
            // Returns only the session id; the compared items are read later through getCompare
            // with that id.
            return resolvers.compare(env, comparedNodes, compareDefinition);
        }

        /**
         * Get a list of items for an existing compare.
         *
         * @param listArguments session identifier and selected path for expanding compared nodes
         * @param env data fetching environment
         * @return list of compared nodes
         */
        @GraphQLField(ROOT_GET_COMPARE_FIELD_NAME_EXPR)
        @GraphQLNonNull
        public CompareListGT getCompare(@Arguments CompareRootListArgumentsGT listArguments, DataFetchingEnvironment env) {
            // Session id and path come from one arguments object, so a selected path is always
            // tied to the session it was expanded in.
            return resolvers.getCompare(env, listArguments.sessionId(), listArguments.path());
        }
    }
}
