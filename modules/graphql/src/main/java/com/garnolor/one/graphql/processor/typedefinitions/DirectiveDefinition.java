/*
 * Starts a graphql-java directive from a name, description, set of valid locations and argument
 * provider. It returns the unbuilt builder so the caller can finish it.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.processor.FetcherMethodParam;
import com.garnolor.one.graphql.processor.GeneratorContext;

import graphql.introspection.Introspection;
import graphql.schema.GraphQLDirective;

import lombok.AllArgsConstructor;

import java.util.Set;

@AllArgsConstructor
public class DirectiveDefinition implements TypeDefinition<GraphQLDirective.Builder, GeneratorContext> {

    private final String name;
    private final String description;
    private final Set<Introspection.DirectiveLocation> locations;
    private final FetcherMethodParam.GraphQLArgumentsProvider params;

    @Override
    public GraphQLDirective.Builder createType(GeneratorContext generatorContext, Object templateContext) {
        GraphQLDirective.Builder builder = GraphQLDirective.newDirective()
                .name(name)
                .description(description);

        // Arguments come from the provider with TypeRegistry.EMPTY_CONTEXT, so the templateContext
        // given to createType plays no part in them.
        addArguments(builder, generatorContext);

        locations.forEach(builder::validLocation);

        return builder;
    }

    private void addArguments(GraphQLDirective.Builder builder, GeneratorContext generatorContext) {
        params.getGraphQLArguments(generatorContext, TypeRegistry.EMPTY_CONTEXT)
                .forEach(builder::argument);
    }
}
