/*
 * Unique-constraint validator that never takes part in validation: supports returns false for
 * every node, and validate throws rather than returning a result.
 */
package com.garnolor.one.metadata.core.constraints.unique;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.NodeValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

/**
 * Todo support and implementation of unique validation
 */
public class UniqueValidator implements NodeValidator {

	@Override
	public ValidationResult validate(IMmdNode mmdNode, IMdPropertiesContainer propertiesContainer, MmdConstraintDefinition constraintDefinition, MdReadOnlyTransaction readOnlyTransaction) {
		// Any call, whatever its node, properties, definition or transaction, ends in an
		// IllegalStateException without a message, so no ValidationResult is ever produced.
		throw new IllegalStateException();
	}

	@Override
	public boolean supports(IMmdNode mmdNode) {
		// A caller that checks supports before validate therefore never reaches the throwing
		// method.
		return false;
	}
}
