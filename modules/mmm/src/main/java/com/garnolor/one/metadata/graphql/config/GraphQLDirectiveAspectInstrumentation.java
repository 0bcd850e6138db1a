/*
 * Applies every registered directive aspect to each fetched field. The superclass result is passed
 * through the aspects in the order the provider yields them, and each aspect whose directive the
 * field carries can wrap or replace the current fetcher. The fetcher returned by the last aspect
 * that acts is the one used.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.graphql.aspects.GraphQLDirectiveAspect;

import graphql.execution.instrumentation.SimpleInstrumentation;
import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLDirective;
import graphql.schema.GraphQLFieldDefinition;

import java.lang.annotation.Annotation;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springframework.beans.factory.ObjectProvider;

/**
 * AOP-like logic. Goes through all GraphQL aspect implementations and calls the aspect-specific instrumentation logic
 * when a field annotated with the corresponding aspect directive is processed.
 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class GraphQLDirectiveAspectInstrumentation extends SimpleInstrumentation {

    GraphQLModel.SchemaAccessor schemaAccessor;
    ObjectProvider<GraphQLDirectiveAspect> aspects;

    @Override
    public DataFetcher<?> instrumentDataFetcher(DataFetcher<?> dataFetcher, InstrumentationFieldFetchParameters parameters) {
        DataFetcher<?> resultDataFetcher = super.instrumentDataFetcher(dataFetcher, parameters);
        // The aspects are iterated from the provider on every field fetch. If none are registered,
        // or none match, the field keeps the superclass fetcher.
        for (GraphQLDirectiveAspect aspect : aspects) {
            if (isFieldAnnotatedWith(parameters.getField(), aspect.getDirectiveAnnotation())) {
                // Each aspect receives the previous result. For example, a field with both the
                // admin and upgrade-mode directives can end with whichever refusing fetcher is
                // applied last.
                resultDataFetcher = aspect.instrumentDataFetcher(resultDataFetcher, parameters);
            }
        }

        return resultDataFetcher;
    }

    private boolean isFieldAnnotatedWith(GraphQLFieldDefinition field, Class<? extends Annotation> directiveAnnotation) {
        TypeRegistry typeRegistry = schemaAccessor.getTypeRegistry();
        GraphQLDirective directive = typeRegistry.resolveDirective(directiveAnnotation);
        return field.getDirectives().contains(directive);
    }
}
