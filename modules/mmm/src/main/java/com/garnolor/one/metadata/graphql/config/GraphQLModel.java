/*
 * Builds the GraphQL schema and type registry inside the model scope and hands the schema to the
 * servlet layer. A factory creates the schema from the model and all type registrars. If creation
 * fails, the code requests a switch back to the previous application level and rethrows the
 * exception. The servlet provider reads the schema through the accessor for every request kind.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ModelRefreshEventPublisher;
import com.garnolor.one.metadata.scope.ModelScope;

import graphql.kickstart.servlet.config.GraphQLSchemaServletProvider;
import graphql.schema.GraphQLSchema;

import javax.servlet.http.HttpServletRequest;
import javax.websocket.server.HandshakeRequest;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Contains GraphQL schema related beans.
 */
@Configuration
@Slf4j
public class GraphQLModel {

    /**
     * The bean is scoped to ModelScope, and every TypeRegistrar bean, including the directive
     * aspects, is handed to the factory to contribute types.
     */
    @ModelScope
    @Bean
    SchemaAccessor schemaContainer(
            ObjectProvider<IMmdModel> mdModelProvider,
            ObjectProvider<TypeRegistrar> typeRegistrarProvider,
            ModelRefreshEventPublisher modelRefreshEventPublisher,
            CoreApplicationLevelHolder levelHolder
    ) {
        log.debug("Creating GraphQL createSchema.");
        SchemaFactory schemaFactory = new SchemaFactory(mdModelProvider, typeRegistrarProvider);
        try {
            return schemaFactory.createSchema();
        } catch (Exception e) {
            log.error("Could not create GraphQL schema.", e);
            CoreApplicationLevel currentLevel = levelHolder.getCurrentLevel();
            CoreApplicationLevel previousLevel = currentLevel.getPreviousLevel();
            // When the previous level is the same as the current one, no switch is requested.
            if (currentLevel != previousLevel) {
                modelRefreshEventPublisher. requestApplicationLevelSwitch(previousLevel, "Failed to create GraphQL schema: " + e.getMessage());
            }
            // The exception is rethrown after the switch request, so creating this bean still
            // fails.
            throw e;
        }
    }

    /**
     * The provider of the current GraphQLSchema.
     */
    @Bean
    public GraphQLSchemaServletProvider schemaProvider(GraphQLModel.SchemaAccessor schemaAccessor) {
        return new BackendGraphQLSchemaProvider(schemaAccessor);
    }

    @RequiredArgsConstructor
    @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
    private static class BackendGraphQLSchemaProvider implements GraphQLSchemaServletProvider {
        SchemaAccessor schemaAccessor;

        /**
         * Every getSchema variant, including the read-only ones, ignores the request and returns
         * the accessor's schema.
         */
        public GraphQLSchema getSchema(HttpServletRequest request) {
            return getSchema();
        }

        @Override
        public GraphQLSchema getSchema(HandshakeRequest request) {
            return getSchema();
        }

        public GraphQLSchema getReadOnlySchema(HttpServletRequest request) {
            return getSchema();
        }

        public GraphQLSchema getSchema() {
            return schemaAccessor.getSchema();
        }

        public GraphQLSchema getReadOnlySchema() {
            return getSchema();
        }
    }

    @RequiredArgsConstructor
    @FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
    @Getter
    public static class SchemaAccessor {

        /**
         * The registry is kept next to the schema it belongs to, so directive lookups by the
         * instrumentations resolve against the schema being executed.
         */
        TypeRegistry typeRegistry;
        GraphQLSchema schema;
    }
}
