/*
 * Builds one graphql-java argument from annotated metadata. The argument's input type is resolved
 * through the generator context from the declaring class and annotated type. Its name is evaluated
 * from an expression against the template context, and its default value comes from a
 * DefaultValueResolver. A failure while evaluating the name or the default becomes a
 * FieldDefinitionException whose message quotes the expression and the context.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.exceptions.FieldDefinitionException;
import com.garnolor.one.graphql.processor.DefaultValueResolver;
import com.garnolor.one.graphql.processor.GeneratorContext;

import graphql.schema.GraphQLArgument;
import graphql.schema.GraphQLInputType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

import java.lang.reflect.AnnotatedType;

@Builder
@AllArgsConstructor
public class ArgumentDefinition implements TypeDefinition<GraphQLArgument, ArgumentDefinition.Context> {

    private final String nameExpr;
    private final String description;
    private final String argDefaultExpr;
    private final String typeResolverExpr;

    /**
     * Class that this argument is declared in
     */
    private final Class<?> referenceClass;

    /**
     * Type of this argument
     */
    private final AnnotatedType annotatedType;

    @Override
    public GraphQLArgument createType(Context ctx, Object templateContext) {
        final GraphQLInputType argType = (GraphQLInputType) ctx.getGeneratorContext().resolveType(referenceClass, annotatedType, typeResolverExpr, templateContext);

        // The name is evaluated before the default value because the default's error message
        // quotes argName.
        final String argName = ctx.getGeneratorContext().evaluateExpression(
                nameExpr,
                templateContext,
                String.class,
                e -> new FieldDefinitionException(String.format("Could not resolve argument name from '%s' with context %s", nameExpr, templateContext), e)
        );

        // Default resolution gets the plain Type taken from annotatedType, without its
        // annotations, plus the declaring class as reference.
        final Object argDefaultValue = new DefaultValueResolver().resolveDefaultValue(
                referenceClass,
                annotatedType.getType(),
                ctx.generatorContext,
                argDefaultExpr,
                templateContext,
                e -> new FieldDefinitionException(String.format("Could not resolve default value for '%s' from '%s' with context %s", argName, argDefaultExpr, templateContext), e)
        );
        return GraphQLArgument.newArgument()
                .name(argName)
                .type(argType)
                .description(description)
                .defaultValue(argDefaultValue)
                .build();
    }

    public AnnotatedType getAnnotatedType() {
        return annotatedType;
    }

    /**
     * Carries only the generator context, since an argument needs neither the parent name nor the
     * data fetcher source that FieldDefinition.Context holds.
     */
    @Value
    public static class Context {
        GeneratorContext generatorContext;
    }
}
