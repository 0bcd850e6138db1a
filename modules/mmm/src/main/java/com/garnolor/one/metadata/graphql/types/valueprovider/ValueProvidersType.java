package com.garnolor.one.metadata.graphql.types.valueprovider;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.types.listing.PagingAndFilteringArguments;
import com.garnolor.one.metadata.graphql.types.node.NodeListWrapperType;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarValueProvidedListWrapperType;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.valueprovider.ReferenceValueProviderFactory.ReferenceValueProvider;
import com.garnolor.one.metadata.valueprovider.ScalarValueProviderFactory.ScalarValueProvider;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLOutputType;

import javax.annotation.Nonnull;

import lombok.RequiredArgsConstructor;
import lombok.Value;

/**
 * A marker interface (with only one dummy boolean method) for the type containing value provider fields.
 */
@GraphQLTypeName("ValueProviders")
public interface ValueProvidersType {

    /**
     * A GraphQL wrapper type for scalar value providers fields without node argument. For details see {@link
     * ValueProviderFetchers#provideScalar}.
     */
    @GraphQLTemplateContext(ValueProviderContext.class)
    @RequiredArgsConstructor
    class ScalarValueProviderField {

        private final ScalarValueProvider scalarValueProvider;
        private final ValueProviderFetchers valueProviderFetchers;
        private final ScalarValueProviderFilterParser filterParser;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{valueProvidedListWrapperType}")
        public ScalarValueProvidedListWrapperType provide(@Arguments PagingAndFilteringArguments pagingArgs, DataFetchingEnvironment env) {
            // The parsed filter is typed by the provider's scalar type, so the same filter text
            // can parse differently for providers of different scalar types.
            Filter filter = filterParser.parseFilter(pagingArgs.getQueryAndFilter().getConcatFilters(),
                    scalarValueProvider.getScalarType());
            // Null node means the values are provided without any node context.
            return valueProviderFetchers.provideScalar(env, null, scalarValueProvider, filter,
                    pagingArgs.getPagingRequest(), pagingArgs.getOrderBy());
        }

    }

    /**
     * A GraphQL wrapper type for scalar value providers fields with node argument. For details see {@link
     * ValueProviderFetchers#provideScalar}.
     */
    @GraphQLTemplateContext(ValueProviderContext.class)
    @RequiredArgsConstructor
    class ScalarValueProviderFieldWithNode {

        private final ScalarValueProvider scalarValueProvider;
        private final IMmdNode mmdNode; // metamodel node used to look up the node by its id at runtime
        private final ValueProviderFetchers valueProviderFetchers;
        private final ScalarValueProviderFilterParser filterParser;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{valueProvidedListWrapperType}")
        public ScalarValueProvidedListWrapperType provide(@Arguments NodeArguments nodeArgs,
                                                          @Arguments PagingAndFilteringArguments pagingArgs,
                                                          DataFetchingEnvironment env) {
            // The node is looked up before parsing the filter, so a missing node fails the field
            // before any value is fetched.
            IMdNode node = getNode(GQLUtils.getTransaction(env), mmdNode, nodeArgs.getGid());
            Filter filter = filterParser.parseFilter(pagingArgs.getQueryAndFilter().getConcatFilters(),
                    scalarValueProvider.getScalarType());
            return valueProviderFetchers.provideScalar(env, node, scalarValueProvider, filter,
                    pagingArgs.getPagingRequest(), pagingArgs.getOrderBy());
        }

    }

    /**
     * A GraphQL wrapper type for reference value providers fields without node argument. For details
     * see {@link ValueProviderFetchers#provideReference}.
     */
    @GraphQLTemplateContext(ValueProviderContext.class)
    @RequiredArgsConstructor
    class ReferenceValueProviderField {

        private final ReferenceValueProvider referenceValueProvider;
        private final ValueProviderFetchers valueProviderFetchers;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{valueProvidedListWrapperType}")
        public NodeListWrapperType provide(@Arguments PagingAndFilteringArguments pagingArgs, DataFetchingEnvironment env) {
            // Paging, filter and order arguments are accepted but not passed on, so the result
            // does not depend on them here.
            return valueProviderFetchers.provideReference(env, null, referenceValueProvider);
        }

    }

    /**
     * A GraphQL wrapper type for reference value providers fields with node argument. For details
     * see {@link ValueProviderFetchers#provideReference}.
     */
    @GraphQLTemplateContext(ValueProviderContext.class)
    @RequiredArgsConstructor
    class ReferenceValueProviderFieldWithNode {

        private final ReferenceValueProvider referenceValueProvider;
        private final IMmdNode mmdNode; // metamodel node used to look up the node by its id at runtime
        private final ValueProviderFetchers valueProviderFetchers;

        @GraphQLField("#{name}")
        @GraphQLTypeOverride("#{valueProvidedListWrapperType}")
        public NodeListWrapperType provide(@Arguments NodeArguments nodeArgs,
                                           @Arguments PagingAndFilteringArguments pagingArgs,
                                           DataFetchingEnvironment env) {
            IMdNode node = getNode(GQLUtils.getTransaction(env), mmdNode, nodeArgs.getGid());
            // As in the field without a node, paging arguments are accepted but not passed to the
            // fetcher.
            return valueProviderFetchers.provideReference(env, node, referenceValueProvider);
        }

    }

    /**
     * The dummy field telling whether there is at least one value provider.
     */
    @GraphQLField("_hasValueProviders")
    @GraphQLDescription("A dummy field which tells whether there is at least one value provider.")
    @GraphQLNonNull
    boolean hasValueProviders();

    /**
     * Template context for the value provider type.
     */
    @Value
    class ValueProviderContext {
        /**
         * Fills the #{name} placeholder, which becomes the field name.
         */
        private final String name;
        /**
         * Fills the #{valueProvidedListWrapperType} placeholder that overrides the declared Java
         * return type of provide.
         */
        private final GraphQLOutputType valueProvidedListWrapperType;
    }

    /**
     * Loads the draft or published node of the given metamodel type by its id.
     */
    @Nonnull
    private static IMdNode getNode(IMdTransaction transaction, IMmdNode mmdNode, Id id) {
        // Both a draft and a published version qualify, so values can be provided for a node that
        // has not been published yet.
        IMdNode node = transaction.getNode((NodeSelector) transaction.getNodeByIdSelector(TypeRequest.forNode(mmdNode), id)
                .version(VersionType.DRAFT_OR_PUBLISHED));
        // A missing node is reported as a bad argument instead of passing null on to the fetchers,
        // which keeps the method's @Nonnull contract.
        if (node == null) {
            throw new IllegalArgumentException("The node to provide values for was not found.");
        }
        return node;
    }

    /**
     * The GraphQL argument for providing a node.
     */
    interface NodeArguments {

        /**
         * Required, so a node-bound field can never be queried without an id.
         */
        @Argument("gid")
        @GraphQLDescription("Id of a node for which to provide values.")
        @GraphQLNonNull
        Id getGid();

    }
}
