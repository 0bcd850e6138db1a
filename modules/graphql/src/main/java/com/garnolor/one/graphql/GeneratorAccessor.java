package com.garnolor.one.graphql;

/**
 * Interface to allow access to {@link GraphQlSchemaGenerator} internals externally.
 * <p>
 * <i>Warning</i>: {@code GraphQlSchemaGenerator} and this interface are not part of the API contract.
 * Be careful when using internal classes for building types.
 */
public interface GeneratorAccessor {
}
