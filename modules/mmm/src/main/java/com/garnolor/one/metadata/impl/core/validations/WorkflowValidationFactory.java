/*
 * Checks stored workflow definitions for a single linear chain of states and records each broken
 * rule as a constraint violation. A Session is created per validation transaction, and collect is
 * called for each metadata change. If any change lies under the workflows path, validate clears
 * earlier workflow-configuration violations, fetches all mdWorkflow shapes and runs a
 * WorkflowValidator on each. The validator walks from the init state through nextState links to
 * the final state, checking transitions on the way. It writes through the Stores interface, whose
 * implementation keeps one store each for workflows, states and transitions.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.fetch.DeepShapeListSelector;
import com.garnolor.one.metadata.fetch.FetchTransactionImpl;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowModelConstants;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowStateShape;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdWorkflowStateTransitionShape;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore.ValidationGroup;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nonnull;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jetbrains.annotations.Nullable;

@Slf4j
@RequiredArgsConstructor
public class WorkflowValidationFactory implements DbValidationFactory {

    /**
     * Resolves both the mdWorkflow node type for fetching and the workflows path node instance
     * that the violation stores hang from.
     */
    private final IMmdModel mmdModel;

    @Override
    public ValidationSession createSession(ValidationTransactionImpl readOnlyTransaction, ValidationPoint validationPoint) {
        return new Session(readOnlyTransaction, validationPoint);
    }

    @Nullable
    @Override
    public MdNodeConstraintViolation deserialize(Id nodeId, String constraintId, String constraintType, String code,
                                                 String entityName, String propertyName, ValidationGroup validationGroup)
    {
        // Only violations of the workflow-configuration group are rebuilt here; any other group
        // yields null. A non-null property name gives a property-level violation, otherwise a
        // node-level one.
        if (ValidationGroup.WORKFLOW_CONFIGURATION_VALID == validationGroup) {
            if (propertyName != null) {
                return MdNodeConstraintViolation.propertyType(nodeId, constraintId, constraintType, code, entityName, propertyName);
            }

            return MdNodeConstraintViolation.nodeType(nodeId, constraintId, constraintType, code, entityName);
        }

        return null;
    }

    @RequiredArgsConstructor
    class Session implements ValidationSession {

        private final ValidationTransactionImpl transaction;
        private final ValidationPoint validationPoint;

        /**
         * Starts false and is only ever set to true, so one workflow change among many collected
         * changes is enough to trigger revalidation in validate.
         */
        private boolean workflowsChanged;

        @Override
        public void collect(MetadataChange changes) {
            if (isWorkflowsNodeInstance(changes.getNodeInstance())) {
                workflowsChanged = true;
            }
        }

        private boolean isWorkflowsNodeInstance(IMmdNodeInstance nodeInstance) {
            return nodeInstance.getNodePath().isDescendantOf(MdWorkflowModelConstants.WORKFLOWS_PATH);
        }

        @Override
        public void validate(ConstraintViolationStore store) {
            // When no workflow change was collected, existing violations are left as they are and
            // nothing is fetched.
            if (workflowsChanged) {
                final Stores stores = new StoresImpl(mmdModel, store);
                // Deleting first means that after this run the stores hold only what this run
                // finds. That is why every workflow is revalidated below, not just the changed
                // one.
                stores.deleteViolations();
                // A published-only validation point checks published versions; any other point
                // checks draft or published versions.
                final VersionType versionType = validationPoint.isPublishedOnly() ? VersionType.PUBLISHED : VersionType.DRAFT_OR_PUBLISHED;
                final FetchTransactionImpl tx = new FetchTransactionImpl(transaction);
                final ListResult<MdWorkflowShape> shapes = tx.fetch(
                        DeepShapeListSelector.forShape(MdWorkflowShape.class)
                                .type(mmdModel.getRequiredNode("mdWorkflow"))
                                .versionRequirement(versionType)
                                .fetchView(MdWorkflowShape.ValidationView.class)
                                .build());
                // All validators share the same stores, so violations from every workflow
                // accumulate in the three node stores.
                shapes.values().forEach(workflowShape -> new WorkflowValidator(workflowShape, stores).validate());
            }
        }
    }

    /**
     * Checks one workflow shape. Every read of states, links and transitions uses
     * VersionType.STORED.
     */
    static class WorkflowValidator {
        private final Stores stores;
        private final MdWorkflowShape workflowShape;

        private final MdWorkflowStateShape initState;
        private final MdWorkflowStateShape finalState;
        private final List<MdWorkflowStateShape> states;

        WorkflowValidator(MdWorkflowShape workflowShape, Stores stores) {
            this.stores = stores;
            this.workflowShape = workflowShape;

            // Read once here, so validate works on this snapshot of init, final and state list.
            initState = workflowShape.getInitState(VersionType.STORED);
            finalState = workflowShape.getFinalState(VersionType.STORED);
            states = workflowShape.getStates(VersionType.STORED);
        }

        void validate() {
            // Both checks run before their results are combined, so a workflow lacking both init
            // and final state receives two REQUIRED violations.
            final boolean initStateValid = validateInitOrFinalState(initState, states, "initState");
            final boolean finalStateValid = validateInitOrFinalState(finalState, states, "finalState");

            if (initStateValid && finalStateValid) {
                if (initState.getId().equals(finalState.getId())) {
                    // here are states probably valid, so we check if initState and finalState are the same
                    stores.insertWorkflowConstraintViolation(workflowShape, "INIT_AND_FINAL_STATES_MUST_NOT_BE_SAME", "initState");
                } else {
                    // Reached only when both states exist in the list and differ, which the walk
                    // relies on.
                    validateLinearityOfStates(states, initState, finalState);
                }
            }
        }

        /**
         * A null state gives REQUIRED. A state whose id is not among the workflow's states gives
         * MUST_BE_ONE_OF_STATES. Either case returns false so the caller skips the chain walk.
         */
        private boolean validateInitOrFinalState(MdWorkflowStateShape state, List<MdWorkflowStateShape> states, String propertyName) {
            if (state == null) {
                stores.insertWorkflowConstraintViolation(workflowShape, "REQUIRED", propertyName);
                return false;
            } else {
                if (getStateById(states, state.getId()).isEmpty()) {
                    stores.insertWorkflowConstraintViolation(workflowShape, "MUST_BE_ONE_OF_STATES", propertyName);
                    return false;
                }
            }
            return true;
        }

        /**
         * Follows nextState links from the init state. For states A, B and C with init A, final C,
         * A.next B and B.next C: A and B must each have exactly one transition targeting their
         * next state, and C must have none. If B.next were A instead, A would be met twice and get
         * CYCLE_IN_STATES. States not on the chain are never visited.
         */
        private void validateLinearityOfStates(List<MdWorkflowStateShape> states, MdWorkflowStateShape initState, MdWorkflowStateShape finalState)
        {
            // Holds the ids already visited, so each state is handled at most once and a loop in
            // the links ends the walk.
            final Set<Id> seenStates = new HashSet<>();

            // Takes the list's own copy by id. validate has already confirmed it is present, so
            // this is not empty on entry.
            Optional<MdWorkflowStateShape> nextState = getStateById(states, initState.getId());

            while (nextState.isPresent()) {
                final MdWorkflowStateShape state = nextState.get();

                final boolean added = seenStates.add(state.getId());

                if (!added) {
                    // The violation is reported on the state reached a second time, i.e. the start
                    // of the loop.
                    stores.insertWorkflowStateConstraintViolation(state, "CYCLE_IN_STATES", "nextState");
                    break;
                }

                // Reaching the final state ends the walk after its own emptiness rules are
                // checked.
                if (finalState.getId().equals(state.getId())) {
                    validateFinalState(state);
                    nextState = Optional.empty();
                } else {
                    // A null link, or a link to an id missing from the list, both give an empty
                    // result here.
                    nextState = Optional.ofNullable(state.getNextState(VersionType.STORED))
                            .flatMap(next -> getStateById(states, next.getId()));

                    if (nextState.isEmpty()) {
                        // The chain is broken at this state, so the walk stops without checking
                        // its transitions.
                        stores.insertWorkflowStateConstraintViolation(state, "REQUIRED", "nextState");
                        break;
                    }

                    final List<MdWorkflowStateTransitionShape> transitions = state.getTransitions(VersionType.STORED);
                    // Transition problems are reported but do not stop the walk, which continues
                    // to the resolved next state.
                    if (transitions.size() != 1) {
                        stores.insertWorkflowStateConstraintViolation(state, "SINGLE_REQUIRED", "transitions");
                    } else {
                        final MdWorkflowStateTransitionShape transitionShape = transitions.get(0);
                        final MdWorkflowStateShape targetState = transitionShape.getTargetState(VersionType.STORED);

                        // Targets are compared by id against the resolved next state; a missing
                        // target counts as a mismatch.
                        if (targetState == null || !targetState.getId().equals(nextState.get().getId())) {
                            stores.insertWorkflowStateTransitionConstraintViolation(transitionShape, "MUST_BE_NEXT_STATE", "targetState");
                        }
                    }
                }
            }
        }

        /**
         * A final state must have no transitions and no next state; both breaches can be reported
         * for the same state.
         */
        private void validateFinalState(MdWorkflowStateShape finalState) {
            final List<MdWorkflowStateTransitionShape> transitions = finalState.getTransitions(VersionType.STORED);

            if (!transitions.isEmpty()) {
                stores.insertWorkflowStateConstraintViolation(finalState, "MUST_BE_EMPTY_FOR_FINAL_STATE", "transitions");
            }

            if (finalState.getNextState(VersionType.STORED) != null) {
                stores.insertWorkflowStateConstraintViolation(finalState, "MUST_BE_EMPTY_FOR_FINAL_STATE", "nextState");
            }
        }

        /**
         * Linear scan returning the first state with an equal id, or empty when none matches.
         */
        private Optional<MdWorkflowStateShape> getStateById(List<MdWorkflowStateShape> states, Id id) {
            return states.stream().filter(s -> s.getId().equals(id)).findFirst();
        }
    }

    /**
     * Keeps WorkflowValidator independent of how and where violations are stored; the validator
     * only writes and never deletes.
     */
    interface Stores {
        void deleteViolations();

        void insertWorkflowConstraintViolation(MdWorkflowShape workflowShape, String code, String propertyName);

        void insertWorkflowStateConstraintViolation(MdWorkflowStateShape stateShape, String code, String propertyName);

        void insertWorkflowStateTransitionConstraintViolation(MdWorkflowStateTransitionShape transitionShape, String code, String propertyName);
    }

    static class StoresImpl implements Stores {

        /**
         * Passed in both positions after the validation group in every violation this class
         * creates.
         */
        private static final String WORKFLOW_VALID = "WORKFLOW_VALID";

        private final ConstraintViolationStore.NodeConstraintViolationsStore workflowStore;
        private final ConstraintViolationStore.NodeConstraintViolationsStore stateStore;
        private final ConstraintViolationStore.NodeConstraintViolationsStore transitionShapeStore;

        /**
         * The three stores hang from the workflows node, its embedded states property, and the
         * transitions embedded in those states. Each insert method picks the store matching its
         * shape's level.
         */
        StoresImpl(IMmdModel mmdModel, ConstraintViolationStore store) {
            final IMmdNodeInstance workflowsPath = mmdModel.getRequiredNodeInstance(MdWorkflowModelConstants.WORKFLOWS_PATH);
            workflowStore = store.getStore(workflowsPath);
            stateStore = store.getStore(workflowsPath.traverseEmbeddedProperty("states"));
            transitionShapeStore = store.getStore(workflowsPath
                    .traverseEmbeddedProperty("states")
                    .traverseEmbeddedProperty("transitions"));
        }

        @Override
        public void deleteViolations() {
            // Each store is cleared for this validation group only, with the remaining filter
            // arguments passed as null.
            workflowStore.deleteViolations(null, ValidationGroup.WORKFLOW_CONFIGURATION_VALID, null, null);
            stateStore.deleteViolations(null, ValidationGroup.WORKFLOW_CONFIGURATION_VALID, null, null);
            transitionShapeStore.deleteViolations(null, ValidationGroup.WORKFLOW_CONFIGURATION_VALID, null, null);
        }

        @Override
        public void insertWorkflowConstraintViolation(MdWorkflowShape workflowShape, String code, String propertyName) {
            // The entity names given here come back as entityName when deserialize rebuilds these
            // violations.
            workflowStore.insertViolation(createViolation(code, propertyName, workflowShape.getId(), "mdWorkflow"));
        }

        @Override
        public void insertWorkflowStateConstraintViolation(MdWorkflowStateShape stateShape, String code, String propertyName) {
            stateStore.insertViolation(createViolation(code, propertyName, stateShape.getId(), "mdWorkflowState"));
        }

        @Override
        public void insertWorkflowStateTransitionConstraintViolation(MdWorkflowStateTransitionShape transitionShape, String code, String propertyName) {
            transitionShapeStore.insertViolation(createViolation(code, propertyName, transitionShape.getId(), "mdWorkflowTransition"));
        }

        /**
         * Every violation uses WORKFLOW_CONFIGURATION_VALID, the same group deleteViolations
         * clears and deserialize accepts, so each run fully replaces the last run's results.
         */
        @Nonnull
        public ConstraintViolation createViolation(String validationCode, String propertyName, Id id, String entityName) {
            return new ConstraintViolation(
                    id,
                    ValidationGroup.WORKFLOW_CONFIGURATION_VALID,
                    WORKFLOW_VALID,
                    WORKFLOW_VALID,
                    validationCode,
                    entityName,
                    propertyName);
        }
    }
}
