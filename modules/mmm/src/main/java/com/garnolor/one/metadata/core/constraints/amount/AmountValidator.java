/*
 * Checks array-valued object properties against an amount constraint. It counts the node's current
 * children through the service and compares that count with the optional min and max bounds. The
 * supports method decides which properties this validator handles.
 */
package com.garnolor.one.metadata.core.constraints.amount;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AmountValidator implements PropertyValidator {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(AmountValidator.class);
    public static String CONSTRAINT_TYPE = "AMOUNT";
    private final AmountConstraintService service;

    @Override
    public ValidationResult validate(IMmdNode mmdNode, IMdPropertiesContainer mdNode, IMmdProperty property, MmdConstraintDefinition constraintDefinition, MdReadOnlyTransaction tx) {
        log
                .eventId("amountValidation")
                .param("node", mmdNode.getName())
                .param("property", property.getName())
                .param("id", mdNode.getId())
                .trace();

        // The cast expects props built by AmountConstraintPropertiesFactory; any other props type
        // throws ClassCastException here.
        AmountConstraintProperties amountConstraintProperties = (AmountConstraintProperties) constraintDefinition.props();

        Long count = service.getChildrenCount(tx, mdNode.getId(), mmdNode, property);
        // Both bounds are inclusive. With min 2 and max 5, a count of 1 gives "At least 2
        // required", 6 gives "At most 5 allowed", and 2 or 5 pass; a null bound skips its check.
        if (amountConstraintProperties.getMin() != null && count < amountConstraintProperties.getMin()) {
            return ValidationResult.fail(String.format("At least %s required", amountConstraintProperties.getMin()));
        }
        if (amountConstraintProperties.getMax() != null && count > amountConstraintProperties.getMax()) {
            return ValidationResult.fail(String.format("At most %s allowed", amountConstraintProperties.getMax()));
        }

        return ValidationResult.success();
    }

    @Override
    public boolean supports(IMmdProperty property) {
        // The property must be an object type that is also an array, so scalar properties and
        // single object references are not supported.
        return property.getType().isObject() && property.getType().asObject().isArray();
    }
}
