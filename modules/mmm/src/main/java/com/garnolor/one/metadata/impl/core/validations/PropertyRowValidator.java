/*
 * Runs every constraint declared on the regular properties a concrete node type inherits against
 * one properties container, inserting each resulting violation into the node's violation store.
 * validate streams the properties, validateProperty expands each one into its constraints, and
 * validateConstraint picks a validator for each constraint type from the shared
 * ValidatorContainer. The result is then turned into violations by toViolationStream from
 * RowValidator.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdRegularProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class PropertyRowValidator extends RowValidator {

    private final ValidatorContainer validatorContainer;

    @Override
    public void validate(IMmdNode concreteType, IMdPropertiesContainer propertiesContainer, ConstraintViolationStore.NodeConstraintViolationsStore violationsStore, MdReadOnlyTransaction readOnlyTransaction) {
        // Only REGULAR properties from the INHERITED source are checked, and this filter is what
        // keeps the cast in validateProperty valid.
        concreteType.getProperties(IMmdNode.PropertySource.INHERITED, IMmdProperty.REGULAR)
          .flatMap(property -> validateProperty(concreteType, property, propertiesContainer, readOnlyTransaction))
          .forEach(violationsStore::insertViolation);
    }

    private Stream<ConstraintViolation> validateProperty(IMmdNode node, IMmdProperty property, IMdPropertiesContainer mdNode, MdReadOnlyTransaction readOnlyTransaction) {
        // The cast to IMmdRegularProperty holds only for regular properties; any other property
        // passed in would raise ClassCastException.
        return ((IMmdRegularProperty) property).getConstraints().asCollection().stream()
          .flatMap(constraint -> validateConstraint(node, mdNode, property, constraint, readOnlyTransaction));
    }

    private Stream<ConstraintViolation> validateConstraint(IMmdNode mmdNode, IMdPropertiesContainer propertiesContainer, IMmdProperty property, MmdConstraintDefinition constraint, MdReadOnlyTransaction readOnlyTransaction) {
        // One validator is chosen per constraint type, so two constraints of the same type on a
        // property use the same validator.
        PropertyValidator validator = validatorContainer.getPropertyValidatorForConstraint(constraint.getType());
        // A validator that does not support the property yields no violations rather than failing.
        if (!validator.supports(property)) {
            return Stream.empty();
        }
        ValidationResult result = validator.validate(mmdNode, propertiesContainer, property, constraint, readOnlyTransaction);
        // The property's name is passed on so that the violations are attached to this property.
        return toViolationStream(mmdNode, propertiesContainer, constraint, result, property.getName());
    }
}
