/*
 * Names an environment by its required name. The nested Response wraps the resulting Environment
 * and is built only through of or empty.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.onecfg.server.graphql.dto.ResponseWrapper;

public interface EnvironmentInput {

    @GraphQLField("name")
    @GraphQLNonNull
    String getName();

    @GraphQLTypeName("EnvironmentInputResponse")
    class Response extends ResponseWrapper<Environment> {
        private Response(Environment edge) {
            super(edge);
        }

        public static Response of(Environment edge) {
            return new Response(edge);
        }

        /**
         * empty passes null to the wrapper, so the response carries no Environment.
         */
        public static Response empty() {
            return new Response(null);
        }
    }

}
