/*
 * Defines the GraphQL input for creating a JWT, which has one required name, and the response type
 * that wraps the resulting Jwt under the schema name JwtInputResponse.
 */
package com.garnolor.one.onecfg.server.services.credentials.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.onecfg.server.graphql.dto.ResponseWrapper;

public interface JwtInput {

    @GraphQLField("name")
    @GraphQLNonNull
    String getName();

    @GraphQLTypeName("JwtInputResponse")
    class Response extends ResponseWrapper<Jwt> {

        /**
         * The constructor is private, so instances are built through of.
         */
        private Response(Jwt edge) {
            super(edge);
        }

        public static Response of(Jwt edge) {
            return new Response(edge);
        }
    }
}
