/*
 * Gives the shared value provider config its own GraphQL type name for scalar properties; fields
 * and getters all come from the base class.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.valueprovider.ValueProviderType;

@GraphQLTypeName("ScalarValueProviderConfig")
public class ScalarValueProviderConfig extends ValueProviderConfig {
    public ScalarValueProviderConfig(String name, boolean nodeRequired, ValueProviderType type) { super(name, nodeRequired, type); }
}
