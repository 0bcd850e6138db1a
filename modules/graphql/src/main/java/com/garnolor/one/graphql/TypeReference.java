package com.garnolor.one.graphql;

import graphql.schema.GraphQLTypeReference;

/**
 * Declares lazy evaluated GraphQL type or interface. Allows lookup of GraphQL type related to a backing Java
 * class (e.g. Java class {@code Class 'java.lang.Integer'} is backed by GraphQL scalar {@code 'Int'}).
 */
public interface TypeReference {
    /**
     * @return GraphQL type name.
     */
    String getName();

    /**
     * Used to build itself into {@link graphql.schema.GraphQLFieldDefinition}, shouldn't be used otherwise.
     *
     * @return graphql.schema.GraphQLType with same name as result of {@link #getName()}, possibly not instantiated
     * yet.
     */
    GraphQLTypeReference getGraphQLTypeReference();

    /**
     * @return backing class representing the GraphQL type.
     */
    Class<?> getBackingClass();

    /**
     * Returns context of the type, usually contains class names that help to disambiguate the type during generation.
     *
     * @return type's context.
     */
    Object getContext();

    /**
     * Allows type/interface extension using {@link TypeExtension} function on specified object, using previously
     * registered default context. Extension is applied when the type/interface is being resolved. Context is used to
     * determine if type was already extended.
     *
     * @param object additional context.
     */
    void extendByObject(Object object);

    /**
     * Allows type/interface extension using {@link TypeExtension} function on specified object using different context.
     * Extension is applied when the type/interface is being resolved.
     *
     * @param object  additional context.
     * @param context context to be used.
     */
    void extendByObject(Object object, Object context);

    /**
     * Allows type/interface extension using the given {@link TypeExtension}. Extension is applied when the
     * type/interface is being resolved.
     *
     * @param instance used extension
     */
    void extendBy(TypeExtension instance);
}
