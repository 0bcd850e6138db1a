/*
 * Field-level context: the directive plus the parent type name, the field's type name and its
 * current data fetcher.
 */
package com.garnolor.one.graphql.directives;

import graphql.schema.DataFetcher;

public interface FieldDirectiveInstrumentationEnvironment extends DirectiveInstrumentationEnvironment {

    String getParentTypeName();

    String getTypeName();

    DataFetcher getDataFetcher();
}
