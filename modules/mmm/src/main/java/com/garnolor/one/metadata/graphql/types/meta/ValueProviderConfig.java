/*
 * Immutable base holding a value provider's name, node-required flag and type, and publishing them
 * as non-null GraphQL fields. The scalar and single-reference subclasses only set the schema type
 * name.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.valueprovider.ValueProviderType;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public abstract class ValueProviderConfig {

    /**
     * All three fields are set once by the generated all-args constructor in declaration order:
     * name, nodeRequired, type. Subclasses pass their arguments in that order.
     */
    private final String name;
    private final boolean nodeRequired;
    private final ValueProviderType type;

    @GraphQLField(value = "name")
    @GraphQLDescription("Name of the value provider.")
    @GraphQLNonNull
    public String getName() { return name; }

    @GraphQLField(value = "nodeRequired")
    @GraphQLDescription("Whether or not a node is required for this value provider.")
    @GraphQLNonNull
    public boolean isNodeRequired() { return nodeRequired; }

    @GraphQLField(value = "type")
    @GraphQLDescription("Type of the value provider.")
    @GraphQLNonNull
    public ValueProviderType getType() { return type; }
}
