package com.garnolor.one.graphql.processor;

import com.garnolor.one.graphql.exceptions.ArgumentProxyException;
import com.garnolor.one.graphql.exceptions.InputValidationException;
import com.garnolor.one.graphql.utils.Scalars;

import graphql.schema.GraphQLInputType;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLNonNull;
import graphql.schema.GraphQLScalarType;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

/**
 * Takes care of (recursively) converting input values into input objects, setting appropriate GraphQL types to nested
 * properties
 */
public class InputValueResolver {
    private final InputObjectFactoryRegistry registry;
    /**
     * Null when no ValidatorFactory was supplied; every validation step then becomes a no-op
     * instead of failing.
     */
    @Nullable
    private final Validator validator;

    InputValueResolver(final InputObjectFactoryRegistry registry, @Nullable final ValidatorFactory validatorFactory) {
        this.registry = registry;
        this.validator = validatorFactory == null ? null : validatorFactory.getValidator();
    }

    /**
     * Converts the supplied input value into an instance of a defined input type
     *
     * @param inputValue the raw value provided by GraphQL library
     * @param valueType the expected type of the value
     * @param gqlType some expressions (fetchers) still require the GraphQL type to be present with the input value
     * @return the converted value
     */
    Object resolveInputValue(Object inputValue, Type valueType, GraphQLInputType gqlType) {
        // Validation runs once on the fully converted top-level value, after all nested conversion
        // is done; a null result is never validated.
        Object inputObject = resolveInput(inputValue, valueType, gqlType);
        if (inputObject != null) {
            validate(inputObject);
        }
        return inputObject;
    }

    /**
     * Creates an interface proxy for an input object interface.
     * Passes the method invocation to methodHandler
     * @param inputObjectClass input object interface
     * @param values backing map for the returned interface proxy
     * @param methodHandler method handler that will be called when the interface is used
     * @return proxy of {@code inputObjectClass} that passes the method invocation to {@code methodHandler}
     */
    Object resolveInputValueViaProxy(Class<?> inputObjectClass, Map<String, Object> values, Function<Method, Object> methodHandler) {
        // The proxy implements only inputObjectClass, loaded by that interface's own class loader,
        // so its getters route through the invoker below.
        return Proxy.newProxyInstance(inputObjectClass.getClassLoader(), new Class[] {inputObjectClass},
                new ProxyClassInvoker(inputObjectClass, values) {
                    @Override
                    public Object invokeRegularMethod(Object proxy, Method method, Object[] args) {
                        // Each regular getter call is answered by methodHandler, and its result is
                        // checked against the method's return-value constraints on every call, not
                        // once at creation.
                        Object retVal = methodHandler.apply(method);
                        validateReturnValue(proxy, method, retVal);
                        return retVal;
                    }
                });
    }

    private Object resolveInput(final Object inputValue, final Type targetType, GraphQLInputType gqlType) {
        // The NonNull wrapper is dropped, so later checks see the inner list, scalar or named
        // input type; null handling depends only on the Java target type.
        if (gqlType instanceof GraphQLNonNull) {
            gqlType = (GraphQLInputType) ((GraphQLNonNull) gqlType).getWrappedType();
        }
        if (targetType instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) targetType;
            // For an Optional target, a missing value gives Optional.empty() rather than null, and
            // a present value is converted against the type argument. A value that converts to
            // null also ends up as empty.
            if (Optional.class.isAssignableFrom((Class<?>) paramType.getRawType())) {
                if (inputValue == null) {
                    return Optional.empty();
                } else {
                    return Optional.ofNullable(resolveInput(inputValue, paramType.getActualTypeArguments()[0], gqlType));
                }
            } else {
                // typically probably List or Set
                // but generics are impossible to fully determine
                if (inputValue == null) {
                    return null;
                } else if (Iterable.class.isAssignableFrom((Class<?>) paramType.getRawType()) && inputValue instanceof Iterable && gqlType instanceof GraphQLList) {
                    GraphQLInputType listType = (GraphQLInputType) ((GraphQLList) gqlType).getWrappedType();
                    // Each element is resolved against the first type argument and the list's
                    // element type. The result is an insertion-ordered Set when the declared target
                    // is a Set, and a List for any other Iterable.
                    if (Set.class.isAssignableFrom((Class<?>) paramType.getRawType())) {
                        return ((Collection) inputValue).stream().map(val -> resolveInput(val, paramType.getActualTypeArguments()[0], listType)).collect(Collectors.toCollection(LinkedHashSet::new));
                    }
                    return ((Collection) inputValue).stream().map(val -> resolveInput(val, paramType.getActualTypeArguments()[0], listType)).collect(Collectors.toList());
                } else {
                    throw new ArgumentProxyException("Could not convert the input value to the object of type " + targetType);
                }
            }
        } else {
            if (inputValue == null) {
                return null;
            } else if (targetType instanceof Class<?>) {
                Class<?> targetClass = (Class<?>) targetType;
                // A value that already has the target type is passed through without conversion.
                if (targetClass.isInstance(inputValue)) {
                    return inputValue;
                } else if (isPrimitiveVsReferencePrimitiveType(inputValue.getClass(), targetClass)) {
                    // A GraphQL Float arrives as a Double, so a float or Float target needs an
                    // explicit narrowing. Values outside the float range become infinity.
                    if (isDoubleToFloatMismatch(inputValue.getClass(), targetClass)) {
                        return (Float) ((Double) inputValue).floatValue();
                    }
                    return inputValue;
                } else if (inputValue instanceof Map) {
                    // A map is taken as a GraphQL input object and built by the factory registered
                    // for this class and type name.
                    return createInputObject((Map<String, Object>) inputValue, targetClass, gqlType);
                }
            }
            // Also reached for a non-null value whose target is neither a Class nor a
            // ParameterizedType.
            throw new ArgumentProxyException("Could not convert the input value to the object of type " + targetType);
        }
    }

    /**
     * True when the input class and the target class map to the same GraphQL scalar, for example a
     * boxed and a primitive form. Unknown input classes are never matched.
     */
    private boolean isPrimitiveVsReferencePrimitiveType(final Class<?> inputType, final Class<?> targetClass) {
        GraphQLScalarType scalarType = Scalars.JAVA_TO_GQL.get(inputType);
        if (scalarType != null) {
            return scalarType.equals(Scalars.JAVA_TO_GQL.get(targetClass));
        }
        return false;
    }

    private boolean isDoubleToFloatMismatch(final Class<?> inputType, final Class<?> targetClass) {
        return inputType.equals(Double.class) && (targetClass.equals(Float.class) || targetClass.equals(float.class));
    }

    private void validate(Object inputObject) {
        if (validator == null) {
            // cannot perform validations if no validator factory is configured
            return;
        }
        Set<ConstraintViolation<Object>> violations = validator.validate(inputObject);
        if (!violations.isEmpty()) {
            throw new InputValidationException(violations);
        }
    }

    private void validateReturnValue(Object obj, Method method, Object returnValue) {
        if (validator == null) {
            // cannot perform validations if no validator factory is configured
            return;
        }
        Set<ConstraintViolation<Object>> violations = validator.forExecutables().validateReturnValue(obj, method, returnValue);
        if (!violations.isEmpty()) {
            throw new InputValidationException(violations);
        }
    }

    private Object createInputObject(final Map<String, Object> inputValue, final Class<?> inputObjectClass,
                                     final GraphQLInputType gqlType) {
        // gqlType must be a named type here; a list or other wrapper would fail this cast. The
        // factory receives this resolver so it can convert nested fields recursively.
        return registry.getFactory(inputObjectClass, ((GraphQLNamedType) gqlType).getName())
                .create(inputValue, inputObjectClass, this, gqlType);
    }

    abstract static class ProxyClassInvoker extends AbstractMappingProxyInvoker<Map<String, Object>> {
        ProxyClassInvoker(Class<?> shape, Map<String, Object> delegate) {
            super(shape, delegate);
        }
    }
}
