/*
 * Contract for building a schema type T from a context and template arguments.
 */
package com.garnolor.one.graphql.processor.typedefinitions;

public interface TypeDefinition<T, CTX> {
    T createType(CTX context, Object templateArgs);
}
