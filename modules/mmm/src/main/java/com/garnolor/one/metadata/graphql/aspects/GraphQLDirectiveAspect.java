/*
 * Sets the contract for a directive-bound wrapper: it takes a field's fetcher and returns the
 * fetcher to use, and it names the directive annotation that selects such fields.
 */
package com.garnolor.one.metadata.graphql.aspects;

import graphql.execution.instrumentation.parameters.InstrumentationFieldFetchParameters;
import graphql.schema.DataFetcher;

import java.lang.annotation.Annotation;

public interface GraphQLDirectiveAspect {

    DataFetcher<?> instrumentDataFetcher(DataFetcher<?> dataFetcher, InstrumentationFieldFetchParameters parameters);

    Class<? extends Annotation> getDirectiveAnnotation();
}
