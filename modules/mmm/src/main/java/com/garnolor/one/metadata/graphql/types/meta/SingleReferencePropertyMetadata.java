/*
 * Exposes a single-reference property to GraphQL on top of the object property base. It adds a
 * valueProviders field built from the property's value providers in the same way as scalar
 * properties, but typed as single-reference configs.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdRegularProperty;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class SingleReferencePropertyMetadata extends AbstractObjectPropertyMetadata {
    SingleReferencePropertyMetadata(IMmdProperty property, GQLTraitContainer gqlTraitContainer) {
        super(property, gqlTraitContainer);
    }

    @GraphQLField(value = "valueProviders")
    @GraphQLNonNull
    @GraphQLDescription("Value provider provides a list of possible values. It will never be null.")
    public List<SingleReferenceValueProviderConfig> getValueProvider() {
        // For non-regular properties an empty list is returned rather than null, which keeps the
        // never-null promise in the description.
        if (!IMmdProperty.REGULAR.test(getProperty())) {
            return List.of();
        }
        // Null providers are filtered out first. Each remaining provider is copied into a new
        // config of name, node requirement and type.
        return ((IMmdRegularProperty) getProperty()).getValueProviders().stream()
                .filter(Objects::nonNull)
                .map(valueProvider ->
                        new SingleReferenceValueProviderConfig(
                                valueProvider.getName(),
                                valueProvider.isNodeRequired(),
                                valueProvider.getType()))
                .collect(Collectors.toList());
    }
}
