/*
 * Shared base for GraphQL property metadata that wraps one model property together with the
 * container of traits exposed through GraphQL. The name is read straight from the property.
 * Constraints are converted to ConstraintDTOs only for regular properties. Traits are filtered
 * against the container and then paired with their configuration.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.metadata.graphql.types.constraints.Constraint;
import com.garnolor.one.metadata.graphql.types.constraints.ConstraintDTO;
import com.garnolor.one.metadata.graphql.types.traits.GQLTraitContainer;
import com.garnolor.one.metadata.graphql.types.traits.TraitDTO;
import com.garnolor.one.metadata.graphql.types.traits.TraitGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdRegularProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdTraits;

import java.util.List;
import java.util.stream.Collectors;

abstract class AbstractPropertyMetadata implements PropertyMetadataInterface {

    private final IMmdProperty property;
    /**
     * Decides which of the property's traits getTraits returns; traits it does not contain are
     * never exposed.
     */
    private final GQLTraitContainer gqlTraitContainer;

    AbstractPropertyMetadata(IMmdProperty property, GQLTraitContainer gqlTraitContainer) {
        this.property = property;
        this.gqlTraitContainer = gqlTraitContainer;
    }

    @Override
    public String getName() {
        return property.getName();
    }

    @Override
    public List<Constraint> getConstraints() {
        // Only regular properties carry constraints, so any other kind yields an empty immutable
        // list and never reaches the cast below.
        if (!IMmdProperty.REGULAR.test(property)) {
            return List.of();
        }

        return ((IMmdRegularProperty) property)
                .getConstraints()
                .asCollection()
                .stream()
                .map(ConstraintDTO::new)
                .collect(Collectors.toList());
    }

    @Override
    public List<TraitGT> getTraits() {
        IMmdTraits traits = property.getTraits();
        // Each trait name the container accepts is wrapped with its configuration, which is looked
        // up from the same traits object, and the source order is kept; with no accepted traits
        // the result is an empty list.
        return traits.getTraits()
                .stream()
                .filter(gqlTraitContainer::contains)
                .map(traitName -> new TraitDTO(traitName, traits.getTraitConfiguration(traitName)))
                .collect(Collectors.toList());
    }

    /**
     * Lets subclasses reach type details of the wrapped property, such as the entity name.
     */
    protected IMmdProperty getProperty() {
        return property;
    }
}
