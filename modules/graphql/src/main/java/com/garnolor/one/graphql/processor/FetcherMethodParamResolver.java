package com.garnolor.one.graphql.processor;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Resolves parameters of a method that backs a {@link graphql.schema.DataFetcher} of a field.
 */
public interface FetcherMethodParamResolver {

    /**
     * Returns {@code true} if the resolver supports a parameter that is located in a given method of some type.
     *
     * @param param Resolved param.
     *
     * @return If it supports
     */
    boolean supports(MethodParameter param);

    /**
     * Resolves the given parameter.
     *
     * @param param Resolved param.
     *
     * @return The resolved fetcher method parameter
     */
    FetcherMethodParam resolve(MethodParameter param);


    /**
     * Describes a single parameter of a method of a class.
     */
    @Getter
    @ToString
    @EqualsAndHashCode
    @AllArgsConstructor
    final class MethodParameter {
        // a parameter that is resolved
        private final Parameter parameter;

        // a method whose param is resolved
        private final Method method;

        // a class where the parameter is defined
        private final Class<?> referenceClass;
    }
}
