/*
 * Assigns or unassigns capabilities on one node for the given roles and users. getTarget loads the
 * node by exact type and sets the withNodePermissions flag on the lookup. Unlike the other
 * operations here, this one does not carry the NoPermissionCheck marker. Both actions wrap roles,
 * users and capabilities in a single CapabilityRequest and pass the command's granting strategy
 * along with it.
 */
package com.garnolor.one.metadata.operations.internal;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.MdSharingTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import lombok.Value;

public class ManageAccessOperation
  implements NodeOperation<ManageAccessOperation.Command, Void, IMdNode> {

  @Value
  public static class Command implements OperationCommand<Void> {

    Id id;
    IMdTransaction transaction;
    /**
     * A null action makes the switch throw NullPointerException, which is Java's behaviour for
     * switching on a null enum.
     */
    ManageAction action;
    /**
     * The users and roles collections may be null; they are replaced by empty lists. Capabilities
     * and grantingStrategy are passed through unchanged.
     */
    Collection<String> users;
    Collection<String> roles;
    Collection<String> capabilities;
    GrantingStrategy grantingStrategy;

    public enum ManageAction {
      ASSIGN, UNASSIGN
    }
  }

  @Override
  public Void execute(IMmdNode mmdNode, IMdNode target, Command command) {
    final IMdTransaction transaction = command.getTransaction();
    switch (command.getAction()) {
      // CapabilityRequest takes roles before users, which is the reverse of the command's field
      // order.
      case ASSIGN -> transaction.assignCapabilities(target, List.of(
        new MdSharingTransaction.CapabilityRequest(
          sanitizeInput(command.getRoles()),
          sanitizeInput(command.getUsers()),
          command.getCapabilities()
        )
      ), command.getGrantingStrategy());
      case UNASSIGN -> transaction.unassignCapabilities(target, List.of(
        new MdSharingTransaction.CapabilityRequest(
          sanitizeInput(command.getRoles()),
          sanitizeInput(command.getUsers()),
          command.getCapabilities()
        )
      ), command.getGrantingStrategy());
      // With only ASSIGN and UNASSIGN defined, this branch runs only if a new constant is added
      // without a case of its own.
      default -> throw new IllegalStateException("Unexpected value: " + command.getAction());
    }
    return null;
  }

  @Override
  public IMdNode getTarget(IMmdNode mmdNode, Command command) {
    IMdTransaction transaction = command.getTransaction();
    @SuppressWarnings("unchecked") final NodeByIdSelector<?> selector = transaction
      .getNodeByIdSelector(TypeRequest.forNode(mmdNode), command.getId())
      .withPermissionRequirements(pr -> pr.setWithNodePermissions(true))
      .version(VersionType.DRAFT_OR_PUBLISHED);
    // There is no catch here, so a not-found failure from getRequiredNode propagates instead of
    // becoming a null target.
    return transaction.getRequiredNode(selector);
  }

  /**
   * Returns the same collection when it is non-null; it does not copy it.
   */
  private Collection<String> sanitizeInput(Collection<String> input) {
    if (input == null) {
      return Collections.emptyList();
    }

    return input;
  }
}
