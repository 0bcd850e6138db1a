/*
 * Checks that stored nodes touched by a change still have their parent records, and records
 * PARENT_EXISTS violations where they do not. A session from createSession first gathers changes
 * through collect. It keeps new or changed changes apart from deletions and skips simply stored
 * nodes. validate then runs a child check over the first group and a parent check over the second,
 * and both query through the session's one ValidationComposer. Each check clears a store's earlier
 * PARENT_EXISTS violations before inserting one violation per id the composer reports. deserialize
 * rebuilds stored violations of this group as node-level violations.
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
import com.garnolor.one.metadata.mmd.intfc.MmdNodePersistence;

import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

public class ParentExistsValidationFactory implements DbValidationFactory {

    /**
     * Code written on every violation this factory inserts, from both validators.
     */
    private static final String VALIDATION_CODE = "PARENT_DOES_NOT_EXIST";


    @Override
    public ValidationSession createSession(ValidationTransactionImpl validationTransaction, DbValidationFactory.ValidationPoint validationPoint) {
        // Each session gets its own composer, bound to the transaction and validation point, and
        // passes it to both validators it creates.
        return new Session(ValidationComposer.fromTransaction(validationTransaction, validationPoint));
    }

    @Override
    public MdNodeConstraintViolation deserialize(Id nodeId, String constraintId, String constraintType, String code, String entityName, String propertyName, ValidationGroup validationGroup) {
        // Only PARENT_EXISTS rows are rebuilt here, as node-type violations; the property name is
        // ignored, and any other group yields null.
        if (ValidationGroup.PARENT_EXISTS.equals(validationGroup)) {
            return MdNodeConstraintViolation.nodeType(nodeId, constraintId, constraintType, code, entityName);
        }
        return null;
    }

    @RequiredArgsConstructor
    private static class Session implements ValidationSession {

        private final ValidationComposer validationComposer;
        /**
         * These two containers are the state between collect and validate, so every change must be
         * collected before validate runs or it is not checked.
         */
        private final ChangesContainer collectedNewOrAddedChanges = new ChangesContainer();
        private final ChangesContainer collectedDeletedChanges = new ChangesContainer();

        @Override
        public void collect(MetadataChange change) {
            // Simply stored nodes are dropped here and reach neither container.
            if (change.getNodeInstance().getNode().getPersistence().simplyStored()) {
                return;
            }
            // The two type tests are separate ifs, so a change's type alone decides which
            // container receives it.
            if (change.isOneOfTypes(ChangeType.NEW, ChangeType.CHANGE)) {
                collectedNewOrAddedChanges.add(change);
            }
            if (change.isOneOfTypes(ChangeType.DELETE)) {
                collectedDeletedChanges.add(change);
            }
        }

        @Override
        public void validate(ConstraintViolationStore constraintViolationStore) {
            // Children of new or changed nodes are checked before the children of deleted nodes;
            // each pass builds its own validator over the shared composer.
            var nodeIsChildValidator = new NodeIsChildValidator(validationComposer);
            collectedNewOrAddedChanges.forAllNodes(nodeChanges -> nodeIsChildValidator.validate(nodeChanges.getNodeInstances(), constraintViolationStore));
            var nodeIsParentValidator = new NodeIsParentValidator(validationComposer);
            collectedDeletedChanges.forAllNodes(nodeChanges -> nodeIsParentValidator.validate(nodeChanges.getNodeInstances(), constraintViolationStore));
        }
    }

    /**
     * Verifies that if changed node is child of some parent it has a corresponding parent node in the database.
     */
    @RequiredArgsConstructor
    private static class NodeIsChildValidator {

        private final ValidationComposer validationComposer;

        /**
         * Instances are handled one at a time: each gets its own cleanup and its own query, unlike
         * the grouped query used for deletions below.
         */
        public void validate(Set<? extends IMmdNodeInstance> nodeInstances, ConstraintViolationStore constraintViolationStore) {
            nodeInstances.stream()
              .filter(nodeInstance -> !nodeInstance.getNode().getPersistence().simplyStored())
              .forEach(nodeInstance -> {
                var store = constraintViolationStore.getStore(nodeInstance);
                // Earlier PARENT_EXISTS violations in this instance's store are removed before the
                // re-check; without this a child that regained its parent would keep its old
                // violation.
                store.deleteViolations(null, ValidationGroup.PARENT_EXISTS, null, null);
                // The composer returns the ids (with node paths) of this instance's type that lack
                // a parent; only the id is used here.
                Stream<NodesPropertiesSelectComposer.IdWithNodePath> childrenWithoutParent = validationComposer.fetchChildrenWithoutParent(TypeRequest.forNodeInstance(nodeInstance));
                // Casting the method reference to Iterable lets for-each walk the stream once; the
                // stream cannot be iterated again afterwards.
                for (NodesPropertiesSelectComposer.IdWithNodePath idWithNodePath : (Iterable<NodesPropertiesSelectComposer.IdWithNodePath>) childrenWithoutParent::iterator) {
                    // The violation is keyed by the orphaned row's id, named after the instance's
                    // node, and attached to the "$id" pseudo-property since no real property
                    // applies.
                    store.insertViolation(new ConstraintViolation(
                      idWithNodePath.getId(),
                      ValidationGroup.PARENT_EXISTS,
                      "PARENT_EXISTS",
                      "PARENT_EXISTS",
                      VALIDATION_CODE,
                      nodeInstance.getNode().getName(),
                      "$id" // no specific property currently supported
                    ));
                }
              });
        }
    }

    /**
     * Verifies that for all removed changed nodes all of their children have other parents.
     */
    @RequiredArgsConstructor
    private static class NodeIsParentValidator {

        private final ValidationComposer validationComposer;

        /**
         * Deleted instances are followed through embedded properties that carry validations and
         * whose persistence is not simply stored, and only child instances whose own persistence
         * has validations are kept. All their PARENT_EXISTS violations are cleared before any
         * query runs, and then one query is issued per child node type, covering all instances of
         * that type.
         */
        @SuppressWarnings("unchecked")
        public void validate(Set<? extends IMmdNodeInstance> nodeInstances, ConstraintViolationStore constraintViolationStore) {
            // first collect all possibly relevant child nodes
            var childNodeInstances = nodeInstances.stream()
              .flatMap(nodeInstance -> nodeInstance.getNode()
                .getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.EMBEDDED_WITH_VALIDATIONS.and(IMmdProperty.embeddedAndPersistence(Predicate.not(MmdNodePersistence::simplyStored))))
                .map(nodeInstance::traverseEmbeddedProperty))
              .filter(nodeInstance -> nodeInstance.getNode().getPersistence().hasValidations())
              .collect(Collectors.toList());
            // cleanup violations
            for (IMmdNodeInstance childNodeInstance : childNodeInstances) {
                // Cleanup runs for every child first so that the queries below only add fresh
                // violations.
                constraintViolationStore.getStore(childNodeInstance)
                  .deleteViolations(null, ValidationGroup.PARENT_EXISTS, null, null);
            }
            // verify nodes
            childNodeInstances.stream()
              .collect(Collectors.groupingBy(IMmdNodeInstance::getNode))
              .forEach((childNode, groupedChildNodeInstances) ->
                storeChildrenWithoutParent(constraintViolationStore, groupedChildNodeInstances, validationComposer.fetchChildrenWithoutParent(TypeRequest.forNodeInstances(groupedChildNodeInstances)))
              );
        }

        /**
         * Rows are matched to instances by node path, and the instance is looked up again only
         * when the path changes. For rows with paths A, A, B there are two lookups. A path missing
         * from childNodeInstances throws IllegalStateException.
         */
        private void storeChildrenWithoutParent(ConstraintViolationStore constraintViolationStore, List<IMmdNodeInstance> childNodeInstances, Stream<NodesPropertiesSelectComposer.IdWithNodePath> childrenWithoutParent) {
            IMmdNodeInstance currentNodeInstance = null;
            ConstraintViolationStore.NodeConstraintViolationsStore store = null;

            for (NodesPropertiesSelectComposer.IdWithNodePath idWithNodePath : (Iterable<NodesPropertiesSelectComposer.IdWithNodePath>) childrenWithoutParent::iterator) {
                // The null test catches the first row, when no instance or store has been chosen
                // yet.
                if (currentNodeInstance == null || !idWithNodePath.getNodePath().equals(currentNodeInstance.getNodePath())) {
                    currentNodeInstance = childNodeInstances.stream().filter(inst -> inst.getNodePath().equals(idWithNodePath.getNodePath())).findFirst().orElseThrow(() -> new IllegalStateException("Child with unexpected path was returned."));
                    store = constraintViolationStore.getStore(currentNodeInstance);
                }
                // Violations go into the store of the instance whose path matched the row, named
                // after that instance's node.
                store.insertViolation(new ConstraintViolation(
                  idWithNodePath.getId(),
                  ValidationGroup.PARENT_EXISTS,
                  "PARENT_EXISTS",
                  "PARENT_EXISTS",
                  VALIDATION_CODE,
                  currentNodeInstance.getNode().getName(),
                  "$id" // no specific property currently supported
                ));
            }
        }
    }
}
