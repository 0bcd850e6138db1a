/*
 * Checks one node's property row against every constraint defined on its MMD node. For each
 * constraint, the container supplies a NodeValidator chosen by the constraint's type. If the
 * validator does not support the node, that constraint yields nothing. Otherwise its result is
 * turned into violations by the inherited toViolationStream, and the violations are inserted into
 * the store in the order of the constraints.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.NodeValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class NodeRowValidator extends RowValidator {

  private final ValidatorContainer validatorContainer;

  @Override
  public void validate(IMmdNode mmdNode,
                       IMdPropertiesContainer propertiesContainer,
                       ConstraintViolationStore.NodeConstraintViolationsStore violationsStore,
                       MdReadOnlyTransaction readOnlyTransaction
  ) {
    // Each constraint can yield zero or more violations; flatMap merges them into one stream
    // before they are inserted.
    mmdNode.getConstraints().asCollection().stream()
      .flatMap(constraint -> validateRow(mmdNode, propertiesContainer, constraint, readOnlyTransaction))
      .forEach(violationsStore::insertViolation);
  }

  private Stream<ConstraintViolation> validateRow(IMmdNode mmdNode,
                                                  IMdPropertiesContainer propertiesContainer,
                                                  MmdConstraintDefinition constraint,
                                                  MdReadOnlyTransaction readOnlyTransaction
  ) {
    // The validator is looked up again for each constraint, so constraints of different types on
    // the same node go to different validators.
    NodeValidator validator = validatorContainer.getNodeValidatorForConstraint(constraint.getType());
    if (!validator.supports(mmdNode)) {
      return Stream.empty();
    }
    ValidationResult result = validator.validate(mmdNode, propertiesContainer, constraint, readOnlyTransaction);
    return toViolationStream(mmdNode, propertiesContainer, constraint, result, null);
  }
}
