/*
 * Works in two steps. getTarget loads the node by id from the transaction, in its draft or
 * published version, and keeps it only if its concrete type is the requested node type or a
 * subtype of it. execute then copies that target. A missing node leaves the target null and
 * execute throws. A node of an unrelated type throws already in getTarget.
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

/**
 * Copies a node by id into a new node (draft) and returns the id of the copy; an absent node or a
 * node of another type raises NodeNotFoundException.
 */
public class CopyOperation
  implements NodeOperation<CopyOperation.Command, Id, IMdNode>, NoPermissionCheck {

  @Value
  public static class Command implements OperationCommand<Id> {

    Id id;
    IMdTransaction transaction;
  }

  @Override
  public Id execute(IMmdNode mmdNode, IMdNode target, Command command) {
    IMdTransaction transaction = command.getTransaction();
    if (target == null) {
      throw NodeNotFoundException.notFound().id(command.getId()).type(mmdNode).build();
    }
    // The copy is made with the found node's concrete type, not the requested mmdNode. For
    // example, asking for a base type copies a subtype node as that subtype.
    return transaction.copy(target.getConcreteType(), command.getId(), VersionType.DRAFT_OR_PUBLISHED);
  }

  @Override
  public IMdNode getTarget(IMmdNode mmdNode, Command command) {
    IMdTransaction transaction = command.getTransaction();
    // The lookup uses the root super node rather than mmdNode itself. That way a node of any type
    // in the hierarchy is found, and its type is checked below instead of it being reported as
    // absent.
    NodeByIdSelector<?> selector = transaction
      .getNodeByIdSelector(TypeRequest.forNode(mmdNode.getRootSuperNode()), command.getId())
      .version(VersionType.DRAFT_OR_PUBLISHED);
    try {
      IMdNode mdNode = transaction.getRequiredNode(selector);
      if (mdNode.getConcreteType().isSameOrSubNodeOf(mmdNode)) {
        return mdNode;
      }
    } catch (NodeNotFoundException exception) {
      // Not found becomes a null target, which execute turns into NodeNotFoundException.
      return null;
    }
    // Reached when the node exists but its type is neither mmdNode nor a subtype. This throw sits
    // outside the try block so that it is not swallowed by the catch.
    throw NodeNotFoundException.notFound().id(command.getId()).type(mmdNode).build();
  }
}
