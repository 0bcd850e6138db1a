/*
 * Discards one node, found by id, through the command's transaction. It resolves the target
 * exactly as the delete operation does: the lookup searches the root super node type for a draft
 * or published version and then requires mmdNode or a subtype. A missing id gives a null target
 * and a quiet no-op. A type mismatch throws NodeNotFoundException.
 */
package com.garnolor.one.metadata.operations.internal;

import com.garnolor.one.metadata.error.NodeNotFoundException;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.NoPermissionCheck;

import lombok.Value;

public class DiscardOperation
  implements NodeOperation<DiscardOperation.Command, Void, IMdNode>,
  NoPermissionCheck {

  @Value
  public static class Command implements OperationCommand<Void> {

    Id id;
    IMdTransaction transaction;
  }

  @Override
  public Void execute(IMmdNode mmdNode, IMdNode target, Command command) {
    IMdTransaction transaction = command.getTransaction();

    // With no node found there is nothing to discard, so the method returns without calling the
    // transaction.
    if (target == null) {
      return null;
    }

    Id id = command.getId();
    // The transaction receives both the loaded node instance and the command's id.
    transaction.discard(target.getNodeInstance(), id);
    return null;
  }

  @Override
  public IMdNode getTarget(IMmdNode mmdNode, Command command) {
    IMdTransaction transaction = command.getTransaction();
    NodeByIdSelector<?> selector = transaction
      .getNodeByIdSelector(TypeRequest.forNode(mmdNode.getRootSuperNode()), command.getId())
      .version(VersionType.DRAFT_OR_PUBLISHED);
    try {
      IMdNode mdNode = transaction.getRequiredNode(selector);

      if (mdNode.getConcreteType().isSameOrSubNodeOf(mmdNode)) {
        return mdNode;
      }
    } catch (NodeNotFoundException exception) {
      return null;
    }

    // Only a node that exists with a non-matching type gets here.
    throw NodeNotFoundException.notFound().id(command.getId()).type(mmdNode).build();
  }
}
