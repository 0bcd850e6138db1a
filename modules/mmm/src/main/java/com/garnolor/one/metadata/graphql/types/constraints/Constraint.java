/*
 * GraphQL interface for constraints: id and type are non-null, message may be null, and
 * ConstraintTypeResolver picks each value's concrete object type from getType.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

@GraphQLInterface(typeResolver = ConstraintTypeResolver.class)
public interface Constraint {
    @GraphQLField
    @GraphQLNonNull
    String getId();

    @GraphQLField
    @GraphQLNonNull
    String getType();

    @GraphQLField
    String getMessage();
}
