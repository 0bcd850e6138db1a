/*
 * Builds one GraphQL schema when constructed and returns that same instance for HTTP, websocket
 * handshake, read-only and request-less lookups. Every registrar first adds its mutations, queries
 * and types to the shared generator. Two status types are then added, and only after that is the
 * schema built.
 */
package com.garnolor.one.onecfg.server.graphql;

import com.garnolor.one.graphql.SchemaGenerator;
import com.garnolor.one.onecfg.server.services.property.graphgl.EmptyResponseState;
import com.garnolor.one.onecfg.server.services.property.graphgl.StatusResponse;

import graphql.kickstart.servlet.config.GraphQLSchemaServletProvider;
import graphql.schema.GraphQLSchema;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.websocket.server.HandshakeRequest;

public class SchemaProvider implements GraphQLSchemaServletProvider {

    private final SchemaGenerator generator;
    private final GraphQLSchema schema;

    public SchemaProvider(SchemaGenerator schemaGenerator, List<GraphQLSchemaRegistrar> types) {
        generator = schemaGenerator;
        // Registrars run in the order of the injected list, each through its schemaGenerator hook.
        types.forEach(t -> t.schemaGenerator(generator));

        // These status types are added for every schema, whatever the registrars contribute.
        generator.getTypeRegistry().registerObjectType(StatusResponse.class);
        generator.getTypeRegistry().registerEnum(EmptyResponseState.class);

        schema = generator.buildSchema();
    }

    /**
     * The request is ignored, so read-only and full lookups get the same object and expose the
     * same operations.
     */
    @Override
    public GraphQLSchema getSchema(HttpServletRequest request) {
        return schema;
    }

    @Override
    public GraphQLSchema getSchema(HandshakeRequest handshakeRequest) {
        return schema;
    }

    @Override
    public GraphQLSchema getReadOnlySchema(HttpServletRequest request) {
        return schema;
    }

    @Override
    public GraphQLSchema getSchema() {
        return schema;
    }

    @Override
    public GraphQLSchema getReadOnlySchema() {
        return schema;
    }
}
