package com.garnolor.one.metadata.operations.internal.workflow;

import com.garnolor.one.metadata.md.intfc.node.IMdHasPermissions;
import com.garnolor.one.metadata.md.intfc.node.PermissionsContainer;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSet;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.NoPermissionCheck;

import java.util.Collections;

import lombok.Data;

/**
 * Abstract implementation of a node set operation.
 *
 * @param <C> Concrete type of the command
 * @param <R> Result type of the operation
 */
abstract class AbstractNodeSetOperation<C extends NodeSetCommand<R>, R>
        implements NodeOperation<C, R, AbstractNodeSetOperation.NodeSetTargetHolder>, NoPermissionCheck {

    /**
     * Resolves the node set through the command's own transaction, so the holder sees that
     * transaction's state; the node argument is not used.
     */
    @Override
    public NodeSetTargetHolder getTarget(IMmdNode node, C command) {
        MdNodeSet nodeSet = command.getTransaction().getNodeSet(command.getId());
        return new NodeSetTargetHolder(nodeSet);
    }

    /**
     * Target holder for a node set; it carries no permissions.
     */
    @Data
    public static final class NodeSetTargetHolder implements IMdHasPermissions {

        private final MdNodeSet nodeSet;

        /**
         * Always reports no permissions, so any permission evaluation on this holder has nothing
         * to check.
         */
        @Override
        public PermissionsContainer getPermissions() {
            // The method reference serves as a PermissionsContainer implementation that returns a
            // fresh empty set on each call.
            return Collections::emptySet;
        }

    }
}
