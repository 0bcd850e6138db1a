/*
 * Declares the GraphQL object type for a system validator, exposing a non-null name and a non-null
 * collection of tags. Checks refer to their validator through this type.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import java.util.Collection;

@GraphQLTypeName("SystemValidator")
@GraphQLDescription("A validator which checks one part of consistency - mainly of the database.")
public interface SystemValidatorGT {

    @GraphQLField("name")
    @GraphQLNonNull
    String getName();

    @GraphQLField("tags")
    @GraphQLNonNull
    Collection<String> getTags();

}
