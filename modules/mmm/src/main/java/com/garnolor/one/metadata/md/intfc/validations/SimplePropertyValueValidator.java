/*
 * Base for property validators that judge only a simple property's current value: validate reads
 * it from the container and passes it with the constraint to validateValue.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

public abstract class SimplePropertyValueValidator implements PropertyValidator {

    /**
     * Accepts only properties whose type reports isSimple; subclasses may narrow this.
     */
    @Override
    public boolean supports(IMmdProperty mmdProperty) {
        return mmdProperty.getType().isSimple();
    }

    /**
     * Final, so every subclass shares the same lookup; node and transaction are not passed on to
     * validateValue.
     */
    @Override
    public final ValidationResult validate(
        IMmdNode mmd,
        IMdPropertiesContainer md,
        IMmdProperty mmdProperty,
        MmdConstraintDefinition constraintDefinition,
        MdReadOnlyTransaction tx
    ) {
        Object value = md.getPropertyValue(mmdProperty);
        return validateValue(value, constraintDefinition);
    }

    public abstract ValidationResult validateValue(Object propertyValue, MmdConstraintDefinition constraintDefinition);
}
