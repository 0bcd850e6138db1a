/*
 * Gives the shared value provider config its own GraphQL type name for single-reference
 * properties, with every field inherited from the base class.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.valueprovider.ValueProviderType;

@GraphQLTypeName("SingleReferenceValueProviderConfig")
public class SingleReferenceValueProviderConfig extends ValueProviderConfig {
    public SingleReferenceValueProviderConfig(String name, boolean nodeRequired, ValueProviderType type) { super(name, nodeRequired, type); }
}
