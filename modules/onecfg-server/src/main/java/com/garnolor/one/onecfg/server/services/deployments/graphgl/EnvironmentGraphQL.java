/*
 * Exposes environment records through GraphQL: registration hooks add a Query and a Mutation
 * object, plus the DTO types they use, and the list methods serve paginated reads. Each request
 * goes from an inner-class resolver into a method of the outer class. That method calls
 * EnvironmentService and converts between the database pojo and the GraphQL DTOs with the injected
 * ObjectMapper. Every mutation answers with an EnvironmentInput.Response that wraps the
 * environment as read back from the service.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.onecfg.server.graphql.GraphQLList;
import com.garnolor.one.onecfg.server.graphql.GraphQLSchemaRegistrar;
import com.garnolor.one.onecfg.server.services.deployments.EnvironmentService;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Environment;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.EnvironmentInput;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.EnvironmentState;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.ListOfEnvironments;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class EnvironmentGraphQL implements GraphQLSchemaRegistrar,
        GraphQLList<Environment> {

    /**
     * Jackson mapper used for both pojo/DTO conversions, which match properties by name on both
     * sides.
     */
    private final ObjectMapper objectMapper;
    private final EnvironmentService environmentService;

    @Override
    public void registerMutation(TypeReference mutation) {
        mutation.extendByObject(new Mutation());
    }

    @Override
    public void registerQueries(TypeReference query) {
        query.extendByObject(new Query());
    }

    @Override
    public void registerTypes(TypeRegistry registry) {
        // Registers each DTO that the Query and Mutation objects return or accept;
        // EnvironmentInput goes through registerInputObjectType because it is only used as an
        // argument.
        registry.registerObjectType(Environment.class);
        registry.registerEnum(EnvironmentState.class);
        registry.registerObjectType(ListOfEnvironments.class);
        registry.registerObjectType(EnvironmentInput.Response.class);
        registry.registerInputObjectType(EnvironmentInput.class);
    }

    @Override
    public List<Environment> getList(int offset, int limit) {
        // Paging is done by the service: offset and limit are passed through unchanged, and each
        // returned pojo is converted to a DTO.
        return environmentService.findAll(offset, limit)
                .stream()
                .map(this::map)
                .collect(Collectors.toList());
    }

    @Override
    public int getTotalCount() {
        return environmentService.totalCount();
    }

    public EnvironmentInput.Response create(EnvironmentInput input) {
        // The input is converted to a pojo before saving, and the response is built from the pojo
        // the service returns rather than from the input.
        var pojo = environmentService.create(map(input));
        return EnvironmentInput.Response.of(map(pojo));
    }

    /**
     * Re-reads the environment so the response shows what the service holds after a change.
     */
    private EnvironmentInput.Response getResponse(int id) {
        var env = environmentService.getById(id);
        return EnvironmentInput.Response.of(map(env));
    }

    private EnvironmentInput.Response markAsDeleted(String id) {
        // A non-numeric id throws NumberFormatException before any service call is made.
        var intId = Integer.parseInt(id);
        environmentService.markAsDeleted(intId);
        return getResponse(intId);
    }

    Environment map(com.garnolor.one.onecfg.server.db.tables.pojos.Environment pojo) {
        return objectMapper.convertValue(pojo, Environment.class);
    }

    com.garnolor.one.onecfg.server.db.tables.pojos.Environment map(EnvironmentInput input) {
        return objectMapper.convertValue(input,
                com.garnolor.one.onecfg.server.db.tables.pojos.Environment.class);
    }

    /**
     * Only the name is copied from the input onto the stored environment; no other input values
     * are applied here.
     */
    private EnvironmentInput.Response update(int id, EnvironmentInput input) {
        var env = environmentService.getById(id);
        env.setName(input.getName());
        environmentService.update(env);
        return getResponse(id);
    }

    private class Query {
        @GraphQLField(value = "getEnvironments")
        @GraphQLNonNull
        public ListOfEnvironments getEnvironments(@Argument(value = "offset",
                defaultValue = "0") Integer offset,
                @Argument(value = "limit", defaultValue = "10") Integer limit) {
            // Count and page come from two separate service calls; with 25 stored environments and
            // the defaults offset 0 and limit 10, totalCount is 25 and edges holds whatever
            // findAll(0, 10) returns.
            return ListOfEnvironments.builder()
                    .totalCount(getTotalCount())
                    .edges(getList(offset, limit))
                    .build();
        }

    }

    private class Mutation {

        @GraphQLField(value = "createEnvironment")
        @GraphQLNonNull
        public EnvironmentInput.Response createEnvironment(
                @Argument(value = "environmentInput") EnvironmentInput input) {
            return create(input);
        }

        @GraphQLField(value = "updateEnvironment")
        @GraphQLNonNull
        public EnvironmentInput.Response updateEnvironment(@Argument(value =
                "id") String id,
                @Argument(value = "environmentInput") EnvironmentInput input) {
            // The id arrives as a GraphQL string and is parsed to int here, so a non-numeric id
            // fails with NumberFormatException.
            return update(Integer.parseInt(id), input);
        }

        @GraphQLField(value = "markEnvironmentAsDeleted")
        @GraphQLNonNull
        public EnvironmentInput.Response markEnvironmentAsDeleted(@Argument(value
                = "id") String id) {
            return markAsDeleted(id);
        }
    }
}
