/*
 * Checks that reference properties of stored nodes point to existing nodes of a fitting type,
 * recording REFERENCED_NODE_EXISTS violations. A session sorts collected changes into
 * new-or-changed and deleted containers, and simply stored nodes are filtered later inside each
 * validator. validate re-checks the reference properties of new or changed nodes, then re-checks
 * every node that can refer to a deleted node through its back-reference properties. Both passes
 * share Validator.storeInvalidReferences, which maps query rows to instances and chooses the
 * violation code. deserialize rebuilds stored violations of this group as property-level
 * violations.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.db.impl.select.ValidationComposer;
import com.garnolor.one.metadata.db.impl.select.nodes.NodesPropertiesSelectComposer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore.ValidationGroup;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ReferencedObjectExistsValidationFactory implements DbValidationFactory {

    /**
     * Code used when a query row has no referenced type.
     */
    private static final String REFERENCED_OBJECT_DOES_NOT_EXIST = "REFERENCED_OBJECT_DOES_NOT_EXIST";
    /**
     * Code used when a row does have a referenced type.
     */
    private static final String REFERENCED_OBJECT_INVALID_TYPE = "REFERENCED_OBJECT_IS_OF_INVALID_TYPE";

    @Override
    public ValidationSession createSession(ValidationTransactionImpl validationTransaction, DbValidationFactory.ValidationPoint validationPoint) {
        return new Session(ValidationComposer.fromTransaction(validationTransaction, validationPoint));
    }

    @Override
    public MdNodeConstraintViolation deserialize(Id nodeId, String constraintId, String constraintType, String code, String entityName, String propertyName, ValidationGroup validationGroup) {
        if (ValidationGroup.REFERENCED_NODE_EXISTS.equals(validationGroup)) {
            // Unlike the parent check, these violations keep their property name, because each one
            // belongs to a reference property.
            return MdNodeConstraintViolation.propertyType(nodeId, constraintId, constraintType, code, entityName, propertyName);
        }
        return null;
    }

    @RequiredArgsConstructor
    private static class Session implements ValidationSession {

        private final ValidationComposer validationComposer;
        private final ChangesContainer collectedNewOrAddedChanges = new ChangesContainer();
        private final ChangesContainer collectedDeletedChanges = new ChangesContainer();

        @Override
        public void collect(MetadataChange change) {
            // No simply-stored filter is applied at collect time; NodeReferencesValidator and
            // NodeIsReferencedValidator each skip such nodes when they run.
            if (change.isOneOfTypes(ChangeType.NEW, ChangeType.CHANGE)) {
                collectedNewOrAddedChanges.add(change);
            }
            if (change.isOneOfTypes(ChangeType.DELETE)) {
                collectedDeletedChanges.add(change);
            }
        }

        @Override
        public void validate(ConstraintViolationStore constraintViolationStore) {
            // New or changed nodes are validated before the nodes that referred to deleted ones.
            var nodeReferencedValidator = new NodeReferencesValidator(validationComposer);
            collectedNewOrAddedChanges.forAllNodes(nodeChanges -> nodeReferencedValidator.validate(constraintViolationStore, nodeChanges));
            var nodeIsReferencedValidator = new NodeIsReferencedValidator(validationComposer);
            collectedDeletedChanges.forAllNodes(nodeChanges -> nodeIsReferencedValidator.validate(constraintViolationStore, nodeChanges));
        }
    }

    @RequiredArgsConstructor
    private abstract static class Validator {

        protected final ValidationComposer validationComposer;


        /**
         * The rows are walked once, with the instance looked up again only when the referencing
         * path changes, and an unknown path throws IllegalStateException. The code depends on the
         * referenced type: a row with a null type gets REFERENCED_OBJECT_DOES_NOT_EXIST, and a row
         * with a type gets REFERENCED_OBJECT_IS_OF_INVALID_TYPE. The property passed in names the
         * violation.
         */
        void storeInvalidReferences(ConstraintViolationStore constraintViolationStore, Collection<? extends IMmdNodeInstance> possibleNodeInstances, Stream<NodesPropertiesSelectComposer.ReferenceCheckResult> invalidReferences, IMmdProperty property) {
            IMmdNodeInstance currentNodeInstance = null;
            ConstraintViolationStore.NodeConstraintViolationsStore store = null;

            for (NodesPropertiesSelectComposer.ReferenceCheckResult idWithNodePath : (Iterable<NodesPropertiesSelectComposer.ReferenceCheckResult>) invalidReferences::iterator) {
                // The null test covers the first row, before any store has been picked.
                if (currentNodeInstance == null || !idWithNodePath.getReferencingNodePath().equals(currentNodeInstance.getNodePath())) {
                    currentNodeInstance = possibleNodeInstances.stream().filter(inst -> inst.getNodePath().equals(idWithNodePath.getReferencingNodePath())).findFirst().orElseThrow(() -> new IllegalStateException("Child with unexpected path was returned."));
                    store = constraintViolationStore.getStore(currentNodeInstance);
                }
                // The violation carries the referencing row's id, not the id of the missing or
                // mistyped target.
                store.insertViolation(new ConstraintViolation(
                  idWithNodePath.getReferencingId(),
                  ValidationGroup.REFERENCED_NODE_EXISTS,
                  "REFERENCED_NODE_EXISTS",
                  "REFERENCED_NODE_EXISTS",
                  idWithNodePath.getReferencedType() == null ? REFERENCED_OBJECT_DOES_NOT_EXIST : REFERENCED_OBJECT_INVALID_TYPE,
                  currentNodeInstance.getNode().getName(),
                  property.getName()
                ));
            }
        }
    }

    private static class NodeReferencesValidator extends Validator {

        public NodeReferencesValidator(ValidationComposer validationComposer) {
            super(validationComposer);
        }

        @SuppressWarnings("unchecked")
        void validate(ConstraintViolationStore constraintViolationStore, ChangesContainer.NodeChanges nodeChanges) {
            if (nodeChanges.getNode().getPersistence().simplyStored()) {
                return;
            }

            // When the container reports null ids, cleanup passes null instead of each instance's
            // own ids, and the query also receives null.
            Collection<Id> allIds = nodeChanges.getIds().getIds();

            // first cleanup all previous violations
            nodeChanges.forAllNodeInstances((nodeInstance, ids) -> constraintViolationStore.getStore(nodeInstance)
              .deleteViolations(allIds == null ? null : ids.getIds(), ValidationGroup.REFERENCED_NODE_EXISTS, null, null));

            // One query runs per reference property from the MERGED source, spanning all instances
            // of the changed node.
            nodeChanges.getNode().getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.REFERENCE)
              .forEach(property -> {
                Stream<NodesPropertiesSelectComposer.ReferenceCheckResult> invalidReferences = validationComposer.fetchNodeIdsReferencingToNonExistingNode(TypeRequest.forNodeInstances(nodeChanges.getNodeInstances()), property, allIds);
                storeInvalidReferences(constraintViolationStore, nodeChanges.getNodeInstances(), invalidReferences, property);
              });
        }
    }

    private static class NodeIsReferencedValidator extends Validator {

        public NodeIsReferencedValidator(ValidationComposer validationComposer) {
            super(validationComposer);
        }

        void validate(ConstraintViolationStore constraintViolationStore, ChangesContainer.NodeChanges nodeChanges) {
            if (nodeChanges.getNode().getPersistence().simplyStored()) {
                return;
            }

            // reset and verify all nodes that may reference the deleted node
            nodeChanges.getNode().getBackReferenceProperties(IMmdNode.PropertySource.INHERITED)
              .forEach(backReferenceProperty -> {
                  // get all instances of the referencing node
                  Collection<? extends IMmdNodeInstance> nodeInstances = backReferenceProperty.getReferencingNode().getInstances();
                  // With no instances there is nothing to query; the return leaves only this
                  // back-reference, and the loop moves on to the next one.
                  if (nodeInstances.isEmpty()) {
                      log.warn("Referencing node {} does not have any instances; this is probably a misconfigured model.", backReferenceProperty);
                      return;
                  }
                  // cleanup violations
                  for (IMmdNodeInstance nodeInstance : nodeInstances) {
                      // Cleanup is limited to the referencing property's name, so violations on
                      // the node's other reference properties stay in place.
                      constraintViolationStore.getStore(nodeInstance)
                        .deleteViolations(null, ValidationGroup.REFERENCED_NODE_EXISTS, backReferenceProperty.getReferencingProperty().getName(), null);
                  }

                  // No ids are passed, so the query covers the referencing instances as a whole
                  // rather than only the deleted rows' ids.
                  Stream<NodesPropertiesSelectComposer.ReferenceCheckResult> invalidReferences = validationComposer.fetchNodeIdsReferencingToNonExistingNode(TypeRequest.forNodeInstances(nodeInstances), backReferenceProperty.getReferencingProperty(), null);
                  storeInvalidReferences(constraintViolationStore, nodeInstances, invalidReferences, backReferenceProperty.getReferencingProperty());
              });
        }
    }
}
