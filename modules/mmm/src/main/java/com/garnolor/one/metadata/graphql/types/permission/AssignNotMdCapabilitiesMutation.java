/*
 * Declares the `_assignNotMdCapabilities` GraphQL mutation field. It takes required capability and
 * role name collections plus a `transferable` flag that defaults to false. It returns the shared
 * `SuccessMutationResult.SUCCESS` value. `PermissionsTypesRegistrar` attaches it to the root
 * Mutation type.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLDefaultValue;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.node.SuccessMutationResult;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;

public class AssignNotMdCapabilitiesMutation {

    /**
     * The three arguments and the DataFetchingEnvironment fix the field's schema signature. The
     * body reads none of them before returning SUCCESS.
     */
    @GraphQLField("_assignNotMdCapabilities")
    public SuccessMutationResult field(
            @Argument("capabilities") @GraphQLNonNull Collection<String> capabilities,
            @Argument("roles") @GraphQLNonNull Collection<String> roles,
            @Argument("transferable") @GraphQLDefaultValue("false") @GraphQLNonNull boolean transferable,
            DataFetchingEnvironment env) {
        return SuccessMutationResult.SUCCESS;
    }
}
