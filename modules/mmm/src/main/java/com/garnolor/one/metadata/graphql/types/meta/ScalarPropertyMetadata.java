/*
 * Exposes a scalar-typed metadata property to GraphQL. The property's simple scalar type is
 * resolved through the shared ScalarDataTypes lookup, both for the deprecated dataType name and
 * for the scalar metadata object. The property's value providers are turned into GraphQL config
 * objects. Each getter reads the wrapped property from the superclass on every call, so nothing is
 * cached here.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.scalar.ScalarDataTypes;
import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdRegularProperty;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ScalarPropertyMetadata extends AbstractPropertyMetadata {

    private final ScalarDataTypes scalarDataTypes;

    ScalarPropertyMetadata(IMmdProperty property, ScalarDataTypes scalarDataTypes, GQLTraitContainer gqlTraitContainer) {
        super(property, gqlTraitContainer);
        this.scalarDataTypes = scalarDataTypes;
    }

    @GraphQLField
    @GraphQLDescription("States the basic data type of the property.")
    @GraphQLNonNull
    @Deprecated
    public String getDataType() {
        // The returned name is that of the GraphQL scalar type the lookup maps this property's
        // scalar type to, which is the same pairing getScalar wraps.
        return scalarDataTypes.getDataType(getProperty().getType().asSimple()).getScalarType().getName();
    }

    @GraphQLField
    @GraphQLDescription("The scalar type of the property.")
    @GraphQLNonNull
    public ScalarMetadata getScalar() {
        ScalarType<?> scalarType = getProperty().getType().asSimple();
        ScalarDataTypes.GQLScalarDataType gqlScalarDataType = scalarDataTypes.getDataType(scalarType);
        return new ScalarMetadata(scalarType, gqlScalarDataType);
    }

    @GraphQLField(value = "valueProviders")
    @GraphQLDescription("Value providers provides a list of possible values.")
    @GraphQLNonNull
    public List<ScalarValueProviderConfig> getValueProviders() {
        // Only regular properties carry value providers; for any other kind an empty immutable
        // list is returned so the non-null field never sees null.
        if (!IMmdProperty.REGULAR.test(getProperty())) {
            return List.of();
        }
        // The cast relies on the REGULAR check above. Null providers are dropped before each
        // remaining one is copied into a config.
        return ((IMmdRegularProperty) getProperty()).getValueProviders().stream()
                .filter(Objects::nonNull)
                .map(valueProvider ->
                        new ScalarValueProviderConfig(
                                valueProvider.getName(),
                                valueProvider.isNodeRequired(),
                                valueProvider.getType()))
                .collect(Collectors.toList());
    }
}
