/*
 * Base class for validators that check one fetched record against its node's constraints.
 * Subclasses implement validate and can use toViolationStream to turn a single ValidationResult
 * into zero or one ROW-group violation. That violation carries the record id, the constraint's id
 * and type, the result code and the node name.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.stream.Stream;

import javax.annotation.Nullable;

abstract class RowValidator {
    abstract void validate(IMmdNode node, IMdPropertiesContainer mdNode, ConstraintViolationStore.NodeConstraintViolationsStore violationsStore,
            MdReadOnlyTransaction readOnlyTransaction);

    /**
     * A passing result gives an empty stream, so callers can flatMap results straight into the
     * store. propertyName is null for node-level checks, and RowValidationFactory.deserialize
     * later uses its presence to choose a property or node violation.
     */
    Stream<ConstraintViolation> toViolationStream(IMmdNode node,
            IMdPropertiesContainer mdNode,
            MmdConstraintDefinition constraint,
            ValidationResult result,
            @Nullable String propertyName) {
        if (result.failed()) {
            return Stream.of(new ConstraintViolation(
                    mdNode.getId(),
                    ConstraintViolationStore.ValidationGroup.ROW,
                    constraint.getId(),
                    constraint.getType(),
                    result.getCode(),
                    node.getName(),
                    propertyName));
        } else {
            return Stream.empty();
        }
    }
}
