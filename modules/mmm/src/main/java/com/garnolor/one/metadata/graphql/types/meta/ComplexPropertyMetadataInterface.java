/*
 * GraphQL interface named ComplexPropertyMetadata for properties that point at another entity; it
 * exposes a non-null entity name, and PropertyTypeResolver picks the concrete type.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLInterface(typeResolver = PropertyTypeResolver.class)
@GraphQLTypeName("ComplexPropertyMetadata")
public interface ComplexPropertyMetadataInterface {

    @GraphQLField("entityName")
    @GraphQLNonNull
    String getEntityName();
}
