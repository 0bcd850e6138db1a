/*
 * Base for field definitions. It holds the declaring class, annotated type, type resolver
 * expression and override priority, and resolves the field's GraphQL type through the generator
 * context for subclasses.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

import com.garnolor.one.graphql.processor.GeneratorContext;

import graphql.schema.GraphQLType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Value;

import java.lang.reflect.AnnotatedType;

@AllArgsConstructor
public abstract class FieldDefinition<T> implements TypeDefinition<T, FieldDefinition.Context> {

    /**
     * Per-field context: the parent type name feeds error messages, and the type definitions shown
     * here pass null as dataFetcherSource.
     */
    @Value
    public static class Context {
        GeneratorContext generatorContext;
        String parentName;
        Object dataFetcherSource;
    }

    @Override
    public abstract T createType(Context ctx, Object templateContext);

    private final Class<?> referenceClass;
    private final AnnotatedType annotatedType;
    private final String typeResolverExpr;

    @Getter
    private final int overridePriority;

    GraphQLType getGraphQLType(Context ctx, Object evaluationContext) {
        return ctx.getGeneratorContext().resolveType(referenceClass, annotatedType, typeResolverExpr, evaluationContext);
    }
}
