/*
 * Asks the transaction to revert a node, identified by an IdWithHcn that pairs an id with an hcn
 * value. The command's id() and version() helpers split that pair into selector inputs. getTarget
 * uses them to load the node of mmdNode's type at exactly that version. execute passes mmdNode and
 * the whole pair to transaction.revert and returns the Id that revert yields.
 */
package com.garnolor.one.metadata.operations.internal;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.NoPermissionCheck;

import lombok.Value;

public class RevertOperation
  implements NodeOperation<RevertOperation.Command, Id, IMdNode>, NoPermissionCheck {

  @Value
  public static class Command implements OperationCommand<Id> {

    IdWithHcn idAndHcn;
    IMdTransaction transaction;

    /**
     * This helper is package-private and is used only to build the selector in getTarget.
     */
    Id id() {
      return idAndHcn.getId();
    }

    VersionRequirement version() {
      // Converts hcn to a long and pins the lookup to exactly that version rather than draft or
      // published.
      return VersionRequirement.at(idAndHcn.getHcn().asLong());
    }
  }

  @Override
  public Id execute(IMmdNode mmdNode, IMdNode target, Command command) {
    IMdTransaction transaction = command.getTransaction();
    // The target argument is not used; revert receives the type and the full id-and-hcn pair
    // instead.
    return transaction.revert(mmdNode, command.getIdAndHcn());
  }

  @Override
  public IMdNode getTarget(IMmdNode mmdNode, Command command) {
    IMdTransaction transaction = command.getTransaction();
    NodeByIdSelector<?> selector = transaction
      .getNodeByIdSelector(TypeRequest.forNode(mmdNode), command.id())
      .version(command.version());
    // There is no null branch, so a node absent at that version surfaces as a failure from
    // getRequiredNode.
    return transaction.getRequiredNode(selector);
  }
}
