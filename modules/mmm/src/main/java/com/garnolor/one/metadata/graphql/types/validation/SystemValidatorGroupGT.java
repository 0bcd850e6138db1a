/*
 * Declares the GraphQL object type SystemValidatorGroup. Its name, description, enabled flag and
 * application level are non-null, and its filter is optional. The enabled flag is a boxed Boolean,
 * and the application level is exposed as a plain string.
 */
package com.garnolor.one.metadata.graphql.types.validation;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("SystemValidatorGroup")
@GraphQLDescription("A validator which checks one aspect of consistency - mainly of the database.")
public interface SystemValidatorGroupGT {

    @GraphQLField("name")
    @GraphQLNonNull
    String getName();

    @GraphQLField("description")
    @GraphQLNonNull
    String getDescription();

    @GraphQLField("filter")
    String getFilter();

    @GraphQLField("enabled")
    @GraphQLNonNull
    Boolean getEnabled();

    @GraphQLField("applicationLevel")
    @GraphQLNonNull
    String getApplicationLevel();

}
