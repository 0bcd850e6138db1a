/*
 * Builds a GraphQL schema from annotated root classes. The constructor fills in defaults for
 * anything left unset, creates one TypeRegistryImpl that shares this object's code registry
 * builder, and registers the query, mutation and subscription roots right away. buildSchema() then
 * asks the registry to generate every type and builds the code registry only after that. It
 * attaches the roots and checks each generated object type, and it reports every invalid type
 * together in one exception rather than stopping at the first.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.GeneratorAccessor;
import com.garnolor.one.graphql.SchemaGenerator;
import com.garnolor.one.graphql.SimpleExpressionResolver;
import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.exceptions.SchemaBuildingException;
import com.garnolor.one.graphql.root.Mutation;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.graphql.root.Subscription;
import com.garnolor.one.graphql.spi.ExpressionResolver;

import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.GraphQLDirective;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.NoProviderFoundException;
import javax.validation.Validation;
import javax.validation.ValidatorFactory;

import lombok.Singular;
import lombok.extern.slf4j.Slf4j;

/**
 * Entry point for all generation process. To create a GraphQL schema, first:
 * {@link SchemaGeneratorImpl.SchemaGeneratorImplBuilder#build()} a SchemaGeneratorImpl instance and use {@link #buildSchema()}.
 */
@Slf4j
public class SchemaGeneratorImpl implements SchemaGenerator {
    private final TypeRegistryImpl typeRegistry;

    /**
     * Passed to the type registry in the constructor and only turned into a code registry inside
     * buildSchema(), after generate(). Anything the registry adds to it up to that point ends up
     * in the schema.
     */
    private final GraphQLCodeRegistry.Builder codeRegistryBuilder = GraphQLCodeRegistry.newCodeRegistry();

    private final TypeReference query;
    private final TypeReference mutation;
    private final TypeReference subscription;

    @lombok.Builder
    private SchemaGeneratorImpl(Class<?> query, Class<?> mutation, Class<?> subscription,
                                ExpressionResolver expressionResolver,
                                ValidatorFactory validatorFactory,
                                @Singular List<FetcherMethodParamResolver> fetcherMethodParamResolvers) {
        if (expressionResolver == null) {
            log.debug("No expression resolver given, falling back to naive implementation");
            expressionResolver = new SimpleExpressionResolver();
        }
        if (validatorFactory == null) {
            // If no Bean Validation provider is on the classpath, validatorFactory stays null and
            // is handed to the registry as null.
            try {
                validatorFactory = Validation.buildDefaultValidatorFactory();
            } catch (NoProviderFoundException e) {
                log.warn("Could not create a default Validator Factory as no Bean Validation provider was found; javax.validation annotations will have no effect on GQL-annotated classes");
            }
        }
        typeRegistry = new TypeRegistryImpl(codeRegistryBuilder, expressionResolver, validatorFactory, fetcherMethodParamResolvers);
        // Roots are registered eagerly so their references exist before buildSchema(). A missing
        // class falls back to the built-in Query, Mutation or Subscription class.
        this.query = typeRegistry.registerObjectType(query == null ? Query.class : query, TypeRegistry.EMPTY_CONTEXT, false);
        this.mutation = typeRegistry.registerObjectType(mutation == null ? Mutation.class : mutation, TypeRegistry.EMPTY_CONTEXT, true);
        this.subscription = typeRegistry.registerObjectType(subscription == null ? Subscription.class : subscription, TypeRegistry.EMPTY_CONTEXT, true);
    }

    /**
     * Generates a GraphQL schema out of registered classes.
     * @return the GraphQL schema
     */
    public GraphQLSchema buildSchema() {
        Map<GraphQLType, String> errors = new HashMap<>();
        Collection<GraphQLType> allTypes = typeRegistry.generate();
        Set<GraphQLDirective> allDirectives = typeRegistry.getDirectives();
        Set<GraphQLType> additionalTypes = typeRegistry.getAdditionalTypes();
        GraphQLSchema.Builder builder = GraphQLSchema.newSchema();
        builder.codeRegistry(codeRegistryBuilder.build());

        // The query root is always set. Mutation and subscription are attached only when the
        // registry holds a type for their reference; otherwise that root is left out and only an
        // info line is logged.
        builder.query((GraphQLObjectType) typeRegistry.resolveType(query));
        if(typeRegistry.hasType(mutation)) {
            builder.mutation((GraphQLObjectType) typeRegistry.resolveType(mutation));
        } else {
            log.info("Mutation is not generated.");
        }
        if(typeRegistry.hasType(subscription)) {
            builder.subscription((GraphQLObjectType) typeRegistry.resolveType(subscription));
        } else {
            log.info("Subscription is not generated.");
        }
        // Invalid types are collected instead of thrown at once, so one failure reports every
        // problem; only types that pass are added.
        for (GraphQLType type : allTypes) {
            String error = validateType(type);
            if (error != null) {
                errors.put(type, error);
            } else {
                builder.additionalType(type);
            }
        }
        builder.additionalDirectives(allDirectives);
        builder.additionalTypes(additionalTypes);

        // The message is a header line plus one "type: error" line per failing type. Because the
        // errors sit in a HashMap, the order of those lines is not fixed.
        if (!errors.isEmpty()) {
            throw new SchemaBuildingException(errors.entrySet().stream()
                    .map(e -> String.format("%s: %s", e.getKey(), e.getValue()))
                    .collect(Collectors.joining("\n",
                            "There were the following problems:\n",
                            "")));
        }
        return builder.build();
    }

    public GeneratorAccessor getGeneratorAccessor() {
        return typeRegistry.accessGenerator();
    }

    /**
     * Returns null when the type is acceptable, and only object types are checked. An empty field
     * list is reported before duplicates. For fields a, b, a, there are 2 distinct names against a
     * size of 3, so the type has duplicates.
     */
    private String validateType(GraphQLType type) {
        if (type instanceof GraphQLObjectType) {
            List<GraphQLFieldDefinition> fieldDefinitions = ((GraphQLObjectType) type).getFieldDefinitions();
            if (fieldDefinitions.isEmpty()) {
                return "Type " + type + " does not have any fields.";
            } else if (fieldDefinitions.stream().map(GraphQLFieldDefinition::getName).distinct().count() != fieldDefinitions.size()) {
                return "Type " + type + " has duplicate fields.";
            }
        }
        return null;
    }

    @Override
    public TypeRegistryImpl getTypeRegistry() {
        return typeRegistry;
    }

    /**
     * Set once in the constructor and unchanged for the life of the instance.
     */
    public TypeReference getQuery() {
        return query;
    }

    public TypeReference getMutation() {
        return mutation;
    }

    public TypeReference getSubscription() {
        return subscription;
    }
}
