/*
 * Resolves the target in getTarget and then publishes it in execute. The lookup is done in the
 * draft or published version, under the root super node type. A node whose concrete type is not
 * the requested type or one of its subtypes throws. A missing node gives a null target, which
 * execute skips without error.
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
 * Publishes the drafts of a node by id; an absent node is a no-op, a node of another type raises NodeNotFoundException.
 */
public class PublishOperation
  implements NodeOperation<PublishOperation.Command, Void, IMdNode>, NoPermissionCheck {

  @Value
  public static class Command implements OperationCommand<Void> {

    Id id;
    IMdTransaction transaction;
  }

  @Override
  public Void execute(IMmdNode mmdNode, IMdNode target, Command command) {
    IMdTransaction transaction = command.getTransaction();
    if (target == null) {
      // A null target means getRequiredNode did not find the id, so publishing does nothing and
      // returns nothing.
      return null;
    }
    // Publishing goes through the node instance of the loaded target together with the command's
    // id.
    transaction.publish(target.getNodeInstance(), command.getId());
    return null;
  }

  @Override
  public IMdNode getTarget(IMmdNode mmdNode, Command command) {
    IMdTransaction transaction = command.getTransaction();
    // Uses the root super node, so nodes of other types are found and rejected by the type check
    // below rather than silently treated as absent.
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
    // Thrown when a node exists under the root type but its concrete type is outside mmdNode's
    // hierarchy. Because it is outside the try block, the catch does not turn it into null.
    throw NodeNotFoundException.notFound().id(command.getId()).type(mmdNode).build();
  }
}
