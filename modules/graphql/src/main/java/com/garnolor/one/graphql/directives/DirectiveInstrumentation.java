/*
 * Lets a directive swap out a field's data fetcher; by default the original fetcher is kept.
 */
package com.garnolor.one.graphql.directives;

import graphql.schema.DataFetcher;

public interface DirectiveInstrumentation {
    default DataFetcher instrumentDataFetcher(FieldDirectiveInstrumentationEnvironment environment) {
        return environment.getDataFetcher();
    }
}
