/*
 * Contract for checking a whole node's metadata against one constraint definition in a read-only
 * transaction; supports tells whether a node kind applies.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

public interface NodeValidator {

    ValidationResult validate(IMmdNode mmd, IMdPropertiesContainer md, MmdConstraintDefinition constraintDefinition, MdReadOnlyTransaction tx);

    boolean supports(IMmdNode mmd);
}
