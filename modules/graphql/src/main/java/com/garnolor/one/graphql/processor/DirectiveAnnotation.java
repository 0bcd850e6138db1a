package com.garnolor.one.graphql.processor;

import java.lang.annotation.Annotation;

import lombok.Value;

/**
 * A directive annotation found on a data fetcher method, together with its annotation type.
 */
@Value
public class DirectiveAnnotation {
    /**
     * Used as the directive lookup key, because getClass() of an annotation gives a proxy class.
     */
    Class<? extends Annotation> annotationType;
    Annotation annotation;
}
