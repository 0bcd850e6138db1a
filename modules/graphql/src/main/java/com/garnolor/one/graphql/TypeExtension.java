package com.garnolor.one.graphql;

import graphql.schema.GraphQLCodeRegistry;

/**
 * This interface provides means of post-generation extensions to already-defined GraphQL objects. The methods are
 * called during both type creation and extension of existing GraphQL objects.
 *
 * @param <B> builder type
 */
public interface TypeExtension<B> {
    /**
     * Hook providing an access to builder of a GraphQLObjectType. This hook is to be called after most default
     * properties were already set.
     *
     * @param typeName     name of the type
     * @param typeBuilder  builder to extend
     * @param codeRegistry code registry to be used for data fetcher extension (see {@link
     *                     DataFetcherFactoryProvider})
     */
    void extendType(String typeName, B typeBuilder, GraphQLCodeRegistry.Builder codeRegistry);

    /**
     * @param builderClass class to be checked for support
     *
     * @return <code>true</code> when the interface can extend GraphQL object of given type
     */
    boolean supports(Class<?> builderClass);
}
