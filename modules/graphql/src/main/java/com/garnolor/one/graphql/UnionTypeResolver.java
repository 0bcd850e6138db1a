package com.garnolor.one.graphql;

import graphql.schema.GraphQLTypeReference;
import graphql.schema.TypeResolver;

import java.util.Collection;

/**
 * Interface extending {@link TypeResolver} with data about possible types for the union.
 */
public interface UnionTypeResolver extends TypeResolver {
    /**
     * Should return all possible concrete types an union can represent.
     */
    Collection<GraphQLTypeReference> getPossibleTypes();
}
