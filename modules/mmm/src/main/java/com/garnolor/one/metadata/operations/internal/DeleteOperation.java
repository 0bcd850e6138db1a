/*
 * Deletes one node, located by id, inside the transaction that the command carries. getTarget
 * resolves the node by id. execute then records a direct-delete edit against that node's
 * coordinate. An id that matches nothing yields a null target, which execute treats as nothing to
 * do. A node that exists but has an unrelated type raises NodeNotFoundException.
 */
package com.garnolor.one.metadata.operations.internal;

import com.garnolor.one.metadata.error.NodeNotFoundException;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByIdSelector;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.NoPermissionCheck;

import lombok.Value;

public class DeleteOperation
  implements NodeOperation<DeleteOperation.Command, Void, IMdNode>, NoPermissionCheck {

  @Value
  public static class Command implements OperationCommand<Void> {

    Id id;
    IMdTransaction transaction;
  }

  @Override
  public Void execute(IMmdNode mmdNode, IMdNode target, Command command) {
    IMdTransaction transaction = command.getTransaction();

    // A null target, as getTarget returns for an unknown id, returns without any edit, so deleting
    // an absent node is a no-op rather than an error.
    if (target == null) {
      return null;
    }

    transaction.edit(
      target.toNodeCoordinate(),
      EditOperations.DirectDeleteNode.builder().build()
    );
    return null;
  }

  @Override
  public IMdNode getTarget(IMmdNode mmdNode, Command command) {
    IMdTransaction transaction = command.getTransaction();
    // The lookup spans the whole root super node type and accepts a draft or a published version.
    // The check below then narrows the result to mmdNode or its subtypes.
    NodeByIdSelector<?> selector = transaction
      .getNodeByIdSelector(TypeRequest.forNode(mmdNode.getRootSuperNode()), command.getId())
      .version(VersionType.DRAFT_OR_PUBLISHED);
    try {
      IMdNode mdNode = transaction.getRequiredNode(selector);

      // If mmdNode is subtype B of root R and the id belongs to sibling C, the lookup finds the
      // node but this check fails. Control then leaves the try block and reaches the throw.
      if (mdNode.getConcreteType().isSameOrSubNodeOf(mmdNode)) {
        return mdNode;
      }
    } catch (NodeNotFoundException exception) {
      return null;
    }

    // Reached only when the node exists but its type is neither mmdNode nor a subtype of it.
    throw NodeNotFoundException.notFound().id(command.getId()).type(mmdNode).build();
  }
}
