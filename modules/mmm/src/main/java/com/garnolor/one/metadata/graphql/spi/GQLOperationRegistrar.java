/*
 * Plugin extension point that receives a GQLOperationRegistry to add GraphQL operations.
 */
package com.garnolor.one.metadata.graphql.spi;

import org.pf4j.ExtensionPoint;

public interface GQLOperationRegistrar extends ExtensionPoint {

    /**
     * Register GraphQL operations.
     */
    void registerGQLOperations(GQLOperationRegistry operationRegistry);
}
