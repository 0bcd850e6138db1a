/*
 * Maps an annotated Java type onto a GraphQL type by unwrapping list, array, Optional and wrapper
 * layers while tracking nullability through them. The public resolveType starts from nullable, and
 * each recursive step merges the annotations it finds into a TypeNullability value. List and array
 * elements restart from non-null. The innermost type goes to the caller's function, and each
 * layer's result is wrapped in GraphQL non-null when its nullability says so.
 */
package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLNullable;
import com.garnolor.one.graphql.exceptions.TypeResolutionException;
import com.garnolor.one.graphql.utils.TypeUtils;

import graphql.execution.DataFetcherResult;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLType;

import java.lang.reflect.AnnotatedArrayType;
import java.lang.reflect.AnnotatedParameterizedType;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nonnull;

import org.reactivestreams.Publisher;

/**
 * Resolves the GraphQL type from annotated Java types.
 */
public final class GraphQLTypeResolver {
    /**
     * Resolves GraphQL type from annotated type, using the given resolver for the final raw type.
     *
     * @param annotatedType      resolved type
     * @param finalTypeResolver resolver for the final raw type
     * @return resolved GraphQL type
     */
    @Nonnull
    public static GraphQLType resolveType(AnnotatedType annotatedType,
                                          Function<Type, GraphQLType> finalTypeResolver) {
        // Top-level types default to nullable, so only @GraphQLNonNull makes them non-null: String
        // gives String, and @GraphQLNonNull String gives String!.
        return resolveType(annotatedType, TypeNullability.PREFER_NULLABLE, finalTypeResolver);
    }

    private static GraphQLType resolveType(AnnotatedType annotatedType,
                                           TypeNullability nullability,
                                           Function<Type, GraphQLType> finalTypeResolver) {
        // The inherited nullability only changes when an annotation is present; a strict inherited
        // value meeting the opposite annotation throws.
        TypeNullability newNullability = detectNullability(nullability, annotatedType);

        if (annotatedType instanceof AnnotatedParameterizedType) {
            Class<?> rawType = TypeUtils.rawClass(annotatedType.getType());
            // Only the first type argument is read. A parameterized type that matches none of the
            // branches below, such as a Map, falls through and is passed whole to
            // finalTypeResolver.
            AnnotatedType typeParamType = ((AnnotatedParameterizedType) annotatedType)
                    .getAnnotatedActualTypeArguments()[0];
            if (Iterable.class.isAssignableFrom(rawType)) {
                return resolveListType(typeParamType, newNullability, finalTypeResolver);
            } else if (Optional.class.isAssignableFrom(rawType)) {
                // wrap Optional in Java to @GraphQLNullable
                return resolveType(typeParamType, newNullability.merge(TypeNullability.STRICT_NULLABLE),
                        finalTypeResolver);
            } else if (DataFetcherResult.class.isAssignableFrom(rawType)
                       || Publisher.class.isAssignableFrom(rawType)) {
                // DataFetcherResult and Publisher are transparent, and the inner type keeps the
                // outer nullability, so Publisher<String> gives String.
                return resolveType(typeParamType, newNullability, finalTypeResolver);
            }
        } else if (annotatedType instanceof AnnotatedArrayType) {
            AnnotatedType componentType = ((AnnotatedArrayType) annotatedType).getAnnotatedGenericComponentType();
            return resolveListType(componentType, newNullability, finalTypeResolver);
        }

        // finalTypeResolver receives the full Type, generic arguments included, not just the raw
        // class.
        return wrapNonNull(finalTypeResolver.apply(annotatedType.getType()), newNullability);
    }

    private static GraphQLType resolveListType(AnnotatedType componentType, TypeNullability nullability, Function<Type, GraphQLType> finalTypeResolver) {
        // Elements default to non-null while the list keeps the outer nullability: an unannotated
        // List<String> gives [String!], while List<@GraphQLNullable String> and
        // List<Optional<String>> give [String].
        GraphQLType type = resolveType(componentType, TypeNullability.PREFER_NON_NULL, finalTypeResolver);
        return wrapNonNull(GraphQLList.list(type), nullability);
    }

    private static TypeNullability detectNullability(TypeNullability nullability, AnnotatedType annotatedType) {
        boolean nonNull = annotatedType.isAnnotationPresent(GraphQLNonNull.class);
        boolean nullable = annotatedType.isAnnotationPresent(GraphQLNullable.class);
        // Absent annotations are passed as non-strict values, which merge never adopts, so only a
        // present annotation can change the result; with both annotations present merge throws.
        return nullability.merge(
                nonNull ? TypeNullability.STRICT_NON_NULL : TypeNullability.PREFER_NULLABLE,
                nullable ? TypeNullability.STRICT_NULLABLE : TypeNullability.PREFER_NON_NULL);
    }

    private static GraphQLType wrapNonNull(GraphQLType type, TypeNullability nullability) {
        if (nullability.isNonNull()) {
            return graphql.schema.GraphQLNonNull.nonNull(type);
        } else {
            return type;
        }
    }

    private GraphQLTypeResolver() {
        // Throwing here also stops reflection from creating instances.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Enumeration of possible nullabilities.
     */
    private enum TypeNullability {
        /**
         * The type is marked as GraphQL non-null type, e.g. with {@link GraphQLNonNull}
         */
        STRICT_NON_NULL(true, true),
        /**
         * The type is non-null unless a strict nullability overrides it.
         */
        PREFER_NON_NULL(true, false),
        /**
         * The type is not marked as strict non-nullable, so it is nullable by default.
         */
        PREFER_NULLABLE(false, false),
        /**
         * The type is marked as GraphQL optional type with {@link GraphQLNullable} or {@link Optional}
         */
        STRICT_NULLABLE(false, true);

        /**
         * nonNull decides the wrapping; strict marks values coming from an explicit annotation or
         * Optional, which override defaults and must not contradict each other.
         */
        private final boolean nonNull;
        private final boolean strict;

        public TypeNullability merge(TypeNullability... nullabilities) {
            TypeNullability result = this;
            for (TypeNullability nullability : nullabilities) {
                // Two different strict values conflict, e.g. @GraphQLNonNull on an Optional, or
                // @GraphQLNonNull inside Optional<...>; equal strict values, as in
                // @GraphQLNullable Optional<String>, pass.
                if (result.strict && nullability.strict && (result != nullability)) {
                    throw new TypeResolutionException("Type cannot be both nullable and non-null: marked as @GraphQLNonNull, @GraphQLNullable or Optional.");
                }

                // strict types have precedence
                if (!result.strict && nullability.strict) {
                    // A strict value replaces a non-strict result, but a non-strict argument never
                    // changes the result, so the first strict value wins.
                    result = nullability;
                }
            }
            return result;
        }

        public boolean isNonNull() {
            return nonNull;
        }

        public boolean isStrict() {
            return strict;
        }

        TypeNullability(boolean nonNull, boolean strict) {
            this.nonNull = nonNull;
            this.strict = strict;
        }
    }
}
