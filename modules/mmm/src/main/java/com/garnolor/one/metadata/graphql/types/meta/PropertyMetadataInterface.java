/*
 * GraphQL interface shared by property metadata types, exposing a name, constraints and traits.
 * PropertyTypeResolver chooses the concrete object type for each returned value.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.constraints.Constraint;
import com.garnolor.one.metadata.graphql.types.traits.TraitGT;

import java.util.List;

/**
 * Every implementing class must be resolvable in the type registry, because the resolver looks
 * types up by runtime class.
 */
@GraphQLInterface(typeResolver = PropertyTypeResolver.class)
@GraphQLTypeName("PropertyMetadata")
public interface PropertyMetadataInterface {

    @GraphQLField
    @GraphQLNonNull
    String getName();

    @GraphQLField
    @GraphQLNonNull
    List<Constraint> getConstraints();

    @GraphQLField("traits")
    @GraphQLNonNull
    List<TraitGT> getTraits();

}
