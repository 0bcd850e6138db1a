/*
 * Performs the required check for single object references. supports() accepts only object-typed
 * properties that are references and not arrays. validate() fails with the shared REQUIRED code
 * when the node holds no value for the property, and it does not consult the other arguments,
 * including the transaction.
 */
package com.garnolor.one.metadata.core.constraints.required;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.Objects;

public class RequiredObjectValueValidator implements PropertyValidator {
    @Override
    public ValidationResult validate(IMmdNode mmdNode, IMdPropertiesContainer mdNode, IMmdProperty property,
                                     MmdConstraintDefinition constraintDefinition, MdReadOnlyTransaction readOnlyTransaction) {
        // Only null counts as missing, so any non-null reference passes without being resolved.
        return Objects.isNull(mdNode.getPropertyValue(property)) ? ValidationResult.fail(RequiredValueValidator.REQUIRED_CODE) : ValidationResult.success();
    }

    @Override
    public boolean supports(IMmdProperty property) {
        PropertyType type = property.getType();
        return type.isObject() && type.asObject().isReference() && !type.asObject().isArray();
    }
}
