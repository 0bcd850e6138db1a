package com.garnolor.one.graphql;

import graphql.schema.GraphQLObjectType;

/**
 * {@link TypeExtension} extension that only works on a {@link GraphQLObjectType.Builder}, which lets us extend even
 * declaratively defined object types.
 */
public interface ObjectTypeExtension extends TypeExtension<GraphQLObjectType.Builder> {
    /**
     * Exact class equality, not isAssignableFrom, so subclasses of the object type builder and
     * other builder kinds such as interface builders are never handed to this extension.
     */
    @Override
    default boolean supports(Class<?> builderClass) {
        return GraphQLObjectType.Builder.class.equals(builderClass);
    }
}
