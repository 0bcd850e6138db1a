/*
 * Decides which node set operations the current user may perform, based on the request owner name,
 * the assignee roles and whether the workflow is resolved. Each mapped operation owns a predicate
 * built from small combinable checks and evaluated only when asked. Both the single-operation
 * query and the full operation listing go through one lookup, in which a system user is allowed
 * everything.
 */
package com.garnolor.one.metadata.db.impl.workflow;

import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.node.PermissionsContainer;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.utils.Utils;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public class MdNodeSetPermissionResolver implements PermissionsContainer {

    private final Map<OperationName, BoolPredicate> operationPermissions;
    private final InternalUser currentUser;
    private final String ownerUserName;
    private final Supplier<Set<String>> assigneeRoles;
    private final boolean hasWorkflowResolved;

    public MdNodeSetPermissionResolver(
      InternalUser currentUser,
      String ownerUserName,
      Supplier<Set<String>> assigneeRoles,
      boolean hasWorkflowResolved
    ) {
        // The predicates capture this and read fields only when evaluated, so building them before
        // the fields are assigned still sees the final values. Progress and rollback pass for an
        // assignee of a resolved workflow, or for the owner while the workflow is unresolved. An
        // owner who is not an assignee is refused once the workflow is resolved.
        this.operationPermissions = Map.of(
          InternalOperations.NODE_SET_ADD_NODES, isRequestOwner(),
          InternalOperations.NODE_SET_REMOVE_NODES, isRequestOwner(),
          InternalOperations.NODE_SET_PROGRESS_WORKFLOW, hasAssigneeRole().or(isRequestOwner().and(workflowNotResolved())),
          InternalOperations.NODE_SET_ROLLBACK_WORKFLOW, hasAssigneeRole().or(isRequestOwner().and(workflowNotResolved())),
          InternalOperations.NODE_SET_CANCEL, isRequestOwner(),
          InternalOperations.NODE_SET_ADD_COMMENT, (BoolPredicate) () -> true
        );
        this.currentUser = currentUser;
        this.ownerUserName = ownerUserName;
        this.assigneeRoles = Utils.memoize(assigneeRoles);
        this.hasWorkflowResolved = hasWorkflowResolved;
    }

    @Override
    public Set<OperationName> getOperations() {
        // Only mapped operations are tested, so this listing never reaches the missing-mapping
        // exception.
        return operationPermissions.keySet().stream()
          .filter(this::hasPermissionInternal)
          .collect(Collectors.toSet());
    }

    @Override
    public boolean hasPermissionTo(OperationName operationName) {
        return hasPermissionInternal(operationName);
    }

    private boolean hasPermissionInternal(OperationName operationName) {
        if (currentUser.isSystem()) {
            return true;
        } else {
            BoolPredicate permission = operationPermissions.get(operationName);
            // For a non-system user, an operation outside the map raises an error rather than a
            // quiet refusal.
            if (permission == null) {
                throw new UnsupportedOperationException("Missing permission mapping for operation " + operationName);
            }
            return permission.get();
        }
    }

    private BoolPredicate workflowNotResolved() {
        return () -> !hasWorkflowResolved;
    }

    private BoolPredicate isRequestOwner() {
        // A null owner name matches nobody.
        return () -> ownerUserName != null && ownerUserName.equals(currentUser.getDescriptor());
    }

    private BoolPredicate isAssignee() {
        // Granted when any of the user's identities appears among the assignee roles.
        return () -> currentUser.getIdentities().stream().anyMatch(assigneeRoles.get()::contains);
    }

    private BoolPredicate hasAssigneeRole() {
        return () -> {
            if (!hasWorkflowResolved) {
                return false;
            }
            return isAssignee().get();
        };
    }

    interface BoolPredicate {
        boolean get();

        default BoolPredicate and(@Nonnull BoolPredicate other) {
            return () -> this.get() && other.get();
        }

        default BoolPredicate or(@Nonnull BoolPredicate other) {
            return () -> this.get() || other.get();
        }

        static BoolPredicate not(BoolPredicate predicate) {
            return () -> !predicate.get();
        }

    }

}
