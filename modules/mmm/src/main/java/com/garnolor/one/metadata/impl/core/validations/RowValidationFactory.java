/*
 * Builds row validation sessions that re-check new and changed records of nodes whose persistence
 * is not simply stored. Each record runs through a property-level and then a node-level
 * RowValidator. A session must first receive changes through collect. Its validate method then
 * works node by node: it clears the ROW-group violations of the collected instances, fetches their
 * records through the ValidationComposer, and writes fresh violations to the store of the instance
 * each record belongs to. deserialize rebuilds stored ROW violations as property or node
 * violations, depending on whether a property name was kept.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.db.impl.select.ValidationComposer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;

/**
 * Validations on single node instance of MMD node.
 */
@AllArgsConstructor
public class RowValidationFactory implements DbValidationFactory {
    /**
     * Shared by both row validators that each new session creates.
     */
    private final ValidatorContainer validatorContainer;

    @Override
    public ValidationSession createSession(ValidationTransactionImpl validationTransaction, ValidationPoint validationPoint) {
        // A new validator list is made per session, and validateRow runs the validators in this
        // order for every record.
        List<RowValidator> rowValidators = new ArrayList<>();
        rowValidators.add(new PropertyRowValidator(validatorContainer));
        rowValidators.add(new NodeRowValidator(validatorContainer));
        return new Session(
                ValidationComposer.fromTransaction(validationTransaction, validationPoint),
                validationTransaction,
                rowValidators);
    }

    @Override
    public MdNodeConstraintViolation deserialize(Id nodeId, String constraintId, String constraintType, String code,
            String entityName, String propertyName, ConstraintViolationStore.ValidationGroup validationGroup) {
        // Only ROW-group records are rebuilt here; a violation of any other group yields null.
        if (ConstraintViolationStore.ValidationGroup.ROW.equals(validationGroup)) {
            // A stored property name marks a property-level violation; without one, the violation
            // belongs to the node as a whole.
            if (propertyName != null) {
                return MdNodeConstraintViolation.propertyType(nodeId, constraintId, constraintType, code, entityName, propertyName);
            } else {
                return MdNodeConstraintViolation.nodeType(nodeId, constraintId, constraintType, code, entityName);
            }
        }
        return null;
    }

    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    private static class Session implements ValidationSession {
        private final ValidationComposer validationComposer;
        private final MdReadOnlyTransaction readOnlyTransaction;
        private final List<RowValidator> rowValidators;

        /**
         * Holds the changes of this session only, grouped by node so validate can fetch each
         * node's records in one call.
         */
        private final ChangesContainer collectedChanges = new ChangesContainer();

        @Override
        public void collect(MetadataChange change) {
            // Deletions and other change types are dropped, as are nodes whose persistence reports
            // simplyStored, so their rows are never fetched or re-validated here.
            if (change.isOneOfTypes(ChangeType.CHANGE, ChangeType.NEW) && !change.getNodeInstance().getNode().getPersistence().simplyStored()) {
                collectedChanges.add(change);
            }
        }

        @Override
        public void validate(ConstraintViolationStore constraintViolationStore) {
            collectedChanges.forAllNodes(nodeChanges -> {
                // When the node-wide id set is null, null is passed to every instance's delete
                // instead of that instance's own ids.
                Collection<Id> allIds = nodeChanges.getIds().getIds();
                // Old ROW violations are removed before re-validation, so a violation fixed by
                // this change disappears and only the ones found again are stored.
                nodeChanges.forAllNodeInstances((nodeInstance, ids) -> constraintViolationStore.getStore(nodeInstance).deleteViolations(
                        allIds == null ? null : ids.getIds(),
                        ConstraintViolationStore.ValidationGroup.ROW,
                        null,
                        null));

                // The fetch is limited to the collected ids and to the collected node instances of
                // this node.
                Stream<IMdPropertiesContainer> propertiesContainerStream =
                        validationComposer.fetchRecords(nodeChanges.getIds(), TypeRequest.forNodeInstances(nodeChanges.getNodeInstances()));
                validate(constraintViolationStore, nodeChanges.getNodeInstances(), propertiesContainerStream);
            });
        }

        private void validate(ConstraintViolationStore constraintViolationStore,
                Set<IMmdNodeInstance> nodeInstances,
                Stream<IMdPropertiesContainer> propertiesContainerStream) {

            // The current instance and its store are cached between records, so a lookup runs only
            // when the record's path differs from the previous one.
            IMmdNodeInstance currentNodeInstance = null;
            ConstraintViolationStore.NodeConstraintViolationsStore store = null;
            for (IMdPropertiesContainer propertiesContainer : (Iterable<IMdPropertiesContainer>) propertiesContainerStream::iterator) {
                NodePath nodePath = propertiesContainer.getNodePath();
                if (currentNodeInstance == null || !nodePath.equals(currentNodeInstance.getNodePath())) {
                    // A record whose path matches none of the collected instances aborts
                    // validation with IllegalStateException.
                    currentNodeInstance = nodeInstances.stream().filter(inst -> inst.getNodePath().equals(nodePath)).findFirst()
                            .orElseThrow(() -> new IllegalStateException(
                                    String.format("Child with unexpected path:'%s' was returned.", nodePath.asString())));
                    store = constraintViolationStore.getStore(currentNodeInstance);
                }
                // The record's concrete type, not the collected node, is handed to the validators
                // as the node to check.
                validateRow(propertiesContainer.getConcreteType(), propertiesContainer, store);
            }
        }

        private void validateRow(IMmdNode mmdNode,
                IMdPropertiesContainer propertiesContainer,
                ConstraintViolationStore.NodeConstraintViolationsStore violationsStore) {
            rowValidators.forEach(validator -> validator.validate(mmdNode, propertiesContainer, violationsStore, readOnlyTransaction));
        }
    }
}
