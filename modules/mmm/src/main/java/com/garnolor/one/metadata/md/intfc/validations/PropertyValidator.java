/*
 * Contract for checking one property of a node against a constraint definition in a read-only
 * transaction; the owning node and container are passed for context, and supports filters property
 * kinds.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

public interface PropertyValidator {

    ValidationResult validate(IMmdNode mmd, IMdPropertiesContainer md, IMmdProperty mmdProperty, MmdConstraintDefinition constraintDefinition, MdReadOnlyTransaction tx);

    boolean supports(IMmdProperty mmdProperty);
}
