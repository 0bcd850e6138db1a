/*
 * GraphQL input for creating a constant from a required name and value, plus the response type
 * that wraps the resulting Constant.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.onecfg.server.graphql.dto.ResponseWrapper;

public interface ConstantInput {
    @GraphQLField("name")
    @GraphQLNonNull
    String getName();

    @GraphQLField("value")
    @GraphQLNonNull
    String getValue();

    @GraphQLTypeName("ConstantInputResponse")
    class Response extends ResponseWrapper<Constant> {
        private Response(Constant edge) {
            super(edge);
        }

        /**
         * The constructor is private, so this is the only way to build one; the schema calls the
         * type ConstantInputResponse.
         */
        public static Response of(Constant edge) {
            return new Response(edge);
        }
    }

}
