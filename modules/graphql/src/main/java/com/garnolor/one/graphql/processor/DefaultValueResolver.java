package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.exceptions.FieldDefinitionException;
import com.garnolor.one.graphql.utils.TypeUtils;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Optional;
import java.util.function.Function;

public class DefaultValueResolver {

    /**
     * Resolves a default value from the given {@code defaultExpr}.
     * For {@link Optional} types the value is resolved for the type argument and wrapped into an {@link Optional}.
     *
     * @param referenceClass  The root class that is generating the field
     * @param type The type from which the target implementation is resolved. May not be {@code null}.
     * @param ctx             The generator context
     * @param defaultExpr     The expression that resolves the value
     * @param templateContext The context that is used to resolve the expression
     * @param onError Provides a resolver for an exception instance
     *
     * @return The default value, or {@code null} if there is no {@code defaultExpr}
     */
    public Object resolveDefaultValue(
        Class<?> referenceClass,
        Type type,
        GeneratorContext ctx,
        String defaultExpr, Object templateContext,
        Function<Exception, RuntimeException> onError
    ) {
        // A missing expression means no default rather than a null-valued one.
        if (defaultExpr == null) return null;
        else if (type instanceof Class) {
            return resolveDefaultValueFromClass(ctx, defaultExpr, templateContext, TypeUtils.rawClass(type), onError);
        } else if (type instanceof ParameterizedType) {
            Class<?> clazz = TypeUtils.resolveUpperBound(type, referenceClass);
            // Only the first type argument is used, which is the wrapped type for Optional.
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (Optional.class.isAssignableFrom(clazz)) {
                // Recursion resolves the inner type, so Optional<Optional<X>> nests; a null inner
                // result becomes Optional.empty().
                return Optional.ofNullable(resolveDefaultValue(referenceClass, typeArgument, ctx, defaultExpr, templateContext, onError));
            } else {
                return resolveDefaultValueFromClass(ctx,  defaultExpr, templateContext, TypeUtils.rawClass(type), onError);
            } 
        } else if (type instanceof GenericArrayType) {
            // Generic arrays such as T[] are evaluated as Object[] since the component type is not
            // resolved.
            return resolveDefaultValueFromClass(ctx, defaultExpr, templateContext, Object[].class, onError);
        } else if (type instanceof TypeVariable) {
            return resolveDefaultValueFromClass(ctx, defaultExpr, templateContext, TypeUtils.resolveUpperBound(type, referenceClass), onError);
        } else {
            throw new FieldDefinitionException("Unsupported type " + type + " to resolve a default value");
        }
    }

    private <T> T resolveDefaultValueFromClass(
        GeneratorContext ctx,
        String defaultExpr, Object templateContext, Class<T> targetClass,
        Function<Exception, RuntimeException> onError
    ) {
        return ctx.evaluateExpression(
            defaultExpr,
            templateContext, targetClass,
            onError
        );
    }
}
