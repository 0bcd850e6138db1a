/*
 * Moves a property definition from one node config to another within the model config.
 * findConflicts checks that both nodes exist, that the source node holds the property, and that
 * both nodes share the same root super node. processOperation relies on those checks without
 * repeating them, so it must only run through MmdProcessor.process.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.MmdProcessorUtils;
import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException.Conflicts;
import com.garnolor.one.metadata.impl.core.upgrade.operations.MovePropertyOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;

public class MovePropertyOperationMmdProcessor extends MmdProcessor<MovePropertyOperation> {

    public MovePropertyOperationMmdProcessor(MovePropertyOperation operation) {
        super(operation);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, Conflicts conflicts) {
        MmdNodeConfig fromNode = config.getNodes().get(operation.getArgs().getFromNode());
        MmdNodeConfig toNode = config.getNodes().get(operation.getArgs().getToNode());

        // The checks are independent, so a missing source and a missing target are both reported
        // in one pass.
        if (fromNode == null) {
            conflicts.addConflict("Node %s does not exist", operation.getArgs().getFromNode());
        } else {
            MmdPropertyConfig property = fromNode.getProperties().get(operation.getArgs().getPropertyName());

            if (property == null) {
                conflicts.addConflict("Property %s does not exist on node %s", operation.getArgs().getPropertyName(), fromNode);
            }
        }

        if (toNode == null) {
            conflicts.addConflict("Node %s does not exist", operation.getArgs().getToNode());
        }

        // The hierarchy comparison needs both nodes, so it is skipped when either one is missing,
        // since that absence is already reported above.
        if (fromNode != null && toNode != null) {
            MmdNodeConfig fromRoot = MmdProcessorUtils.getRootSuperNode(config.getNodes(), fromNode);
            MmdNodeConfig toRoot = MmdProcessorUtils.getRootSuperNode(config.getNodes(), toNode);

            if (!fromRoot.getName().equals(toRoot.getName())) {
                conflicts.addConflict("Nodes %s and %s are not in the same inheritance hierarchy; moving property between unrelated nodes is forbidden",
                        fromNode.getName(), toNode.getName());
            }
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        MmdNodeConfig fromNode = config.getNodes().get(operation.getArgs().getFromNode());
        MmdNodeConfig toNode = config.getNodes().get(operation.getArgs().getToNode());

        // The property is removed from the source node's map, so the config passed in is changed
        // in place and that same object is returned.
        MmdPropertyConfig pulledProperty = fromNode.getProperties().remove(operation.getArgs().getPropertyName());
        final String beforeProperty = operation.getArgs().getBeforeProperty();
        // The beforeProperty value from the operation's args is handed to addPropertyToNode
        // together with the moved entry.
        MmdProcessorUtils.addPropertyToNode(toNode, pulledProperty, beforeProperty);

        return config;
    }

}
