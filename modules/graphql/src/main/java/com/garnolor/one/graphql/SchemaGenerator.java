package com.garnolor.one.graphql;

import graphql.schema.GraphQLSchema;

/**
 * Interface representing the basis for the whole generator package. Provides access to build required
 * types/interfaces and create a {@link GraphQLSchema}. Also allows for extension of declaratively defined APIs via
 * interfaces like {@link ObjectTypeExtension} or {@link TypeExtension}.
 */
public interface SchemaGenerator {
    /**
     * Returns generator's global Query type reference.
     *
     * @return Query type reference, possibly <code>null</code> if not built yet.
     */
    TypeReference getQuery();

    /**
     * Returns generator's global Mutation type reference.
     *
     * @return Mutation type reference, possibly <code>null</code> if not built yet.
     */
    TypeReference getMutation();

    /**
     * Returns generator's global Subscription type reference.
     *
     * @return Subscription type reference, possibly <code>null</code> if not built yet.
     */
    TypeReference getSubscription();

    /**
     * Registry used by the generator to build all available types.
     *
     * @return Backing {@link TypeRegistry}.
     */
    TypeRegistry getTypeRegistry();

    /**
     * Returns internal interface intended for complex extensions of the generator, like {@link
     * DataFetcherFactoryProvider} or {@link TypeExtension} that revolve around {@link DataFetcherFactory}.
     *
     * @return {@link GeneratorAccessor}.
     */
    GeneratorAccessor getGeneratorAccessor();

    /**
     * Builds an actual {@link GraphQLSchema} using all underlying build options and declared parameters.
     *
     * @return Raw {@link GraphQLSchema}.
     */
    GraphQLSchema buildSchema();
}
