/*
 * Exposes deployment credential management as GraphQL mutations. registerMutation attaches an
 * inner Mutation object whose two fields call private helpers, and those helpers call
 * DeploymentCredentialsService. registerTypes declares the Jwt output type, its response wrapper
 * and the JwtInput input type, so the schema can resolve the mutation signatures. On creation, the
 * service's JwtWithPrivateKey result is turned into a Jwt DTO that carries only a name and a
 * private key.
 */
package com.garnolor.one.onecfg.server.services.credentials.graphql;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsService;
import com.garnolor.one.onecfg.server.services.credentials.DeploymentCredentialsService.CredentialsException;
import com.garnolor.one.onecfg.server.services.credentials.JwtWithPrivateKey;
import com.garnolor.one.onecfg.server.services.credentials.graphql.dto.Jwt;
import com.garnolor.one.onecfg.server.services.credentials.graphql.dto.JwtInput;
import com.garnolor.one.onecfg.server.services.property.graphgl.StatusResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class DeploymentCredentialsGraphQL implements GraphQLSchemaRegistrar {

    private final DeploymentCredentialsService deploymentCredentialsService;

    @Override
    public void registerMutation(TypeReference mutation) {
        // Mutation is a non-static inner class, so its field methods can reach this component's
        // private helpers and the injected service.
        mutation.extendByObject(new Mutation());
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(Jwt.class);
        registry.registerObjectType(JwtInput.Response.class);
        registry.registerInputObjectType(JwtInput.class);
    }

    private void delete(String id) {
        deploymentCredentialsService.delete(id);
    }

    private JwtInput.Response create(String id, JwtInput input) throws CredentialsException {
        // The deployment id arrives as a GraphQL string and is parsed here, so a non-numeric id
        // raises NumberFormatException before the service is called.
        var jwtSecret = deploymentCredentialsService.createClientJwt(Integer.parseInt(id), input.getName());
        return JwtInput.Response.of(map(jwtSecret));
    }

    /**
     * Only the name and the private key are copied onto the DTO; no other part of the token
     * reaches the GraphQL response.
     */
    private Jwt map(JwtWithPrivateKey token) {
        return Jwt.builder()
                .name(token.getName())
                .privateKey(token.getPrivateKey())
                .build();
    }

    private class Mutation {

        @GraphQLField("createJwtForDeployment")
        @GraphQLNonNull
        public JwtInput.Response createJwtForDeployment(
                @Argument("deploymentId") String id,
                @Argument("jwtInput") JwtInput input
        ) throws CredentialsException {
            return create(id, input);
        }

        @GraphQLField("deleteJwtForDeployment")
        @GraphQLNonNull
        public StatusResponse deleteJwtForDeployment(
                @Argument("id") String id
        ) throws CredentialsException {
            delete(id);
            // Ok is returned only after delete has returned; an exception from the service
            // propagates to the GraphQL layer instead.
            return StatusResponse.Ok();
        }
    }
}
