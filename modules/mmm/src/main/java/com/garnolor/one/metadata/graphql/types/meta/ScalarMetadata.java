/*
 * GraphQL view of a registered scalar. It pairs the configuration-side scalar type with its
 * GraphQL scalar and exposes three names: the definition name, the GraphQL type name and the
 * backing Java class. Equality and ordering both use only the definition name, so the two agree.
 * Sorted lists are therefore ordered by that name.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.scalar.ScalarType;

import javax.annotation.Nonnull;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class ScalarMetadata implements Comparable<ScalarMetadata> {

    private final ScalarType<?> scalarType;
    private final ScalarDataTypes.GQLScalarDataType gqlScalarDataType;

    @GraphQLField("definitionName")
    @GraphQLDescription("Returns the name of a scalar as it is used in configuration. The name is camelCase and is case-sensitive.")
    @GraphQLNonNull
    @EqualsAndHashCode.Include
    public String getDefinitionName() {
        return scalarType.getName();
    }

    @GraphQLField("graphqlTypeName")
    @GraphQLDescription("Returns the name of a scalar type as it is used in GraphQL.")
    @GraphQLNonNull
    public String getGraphqlTypeName() {
        return gqlScalarDataType.getScalarType().getName();
    }

    @GraphQLField("backingClass")
    @GraphQLDescription("Returns the Java class which the scalar uses in backend.")
    @GraphQLNonNull
    public String getBackingType() {
        // This returns the fully qualified binary class name, for example java.lang.String.
        return scalarType.getBackingClass().getName();
    }

    @Override
    public int compareTo(@Nonnull ScalarMetadata o) {
        // String.compareTo is case-sensitive, so uppercase letters sort before lowercase ones. For
        // example, "Zone" comes before "amount".
        return getDefinitionName().compareTo(o.getDefinitionName());
    }
}
