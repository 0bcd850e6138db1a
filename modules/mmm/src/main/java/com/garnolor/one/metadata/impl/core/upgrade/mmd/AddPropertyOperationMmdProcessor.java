/*
 * Adds a property config to a node in the model config. findConflicts checks that the target node
 * exists, that no property with the same name is on it, and that any named beforeProperty is
 * present. When the node exists, both later checks run, so one pass can report two conflicts.
 * processOperation passes the node, the new property and beforeProperty to a utility that inserts
 * it, and returns the same config.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.MmdProcessorUtils;
import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPropertyOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;

public class AddPropertyOperationMmdProcessor extends MmdProcessor<AddPropertyOperation> {

    public AddPropertyOperationMmdProcessor(AddPropertyOperation operation) {
        super(operation);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
        var args = operation.getArgs();
        MmdNodeConfig nodeConfig = config.getNodes().get(args.getTargetNode());
        if (nodeConfig == null) {
            // No further checks follow, since property lookups need the node config.
            conflicts.addConflict("Target node %s does not exists", args.getTargetNode());
        } else {
            MmdPropertyConfig propertyConfig = nodeConfig.getProperties().get(args.getProperty().getName());
            if (propertyConfig != null) {
                conflicts.addConflict("Property %s already exists on node %s", args.getProperty().getName(), args.getTargetNode());
            }

            // A null beforeProperty is accepted without a check. Only a named one must exist on
            // the target node.
            if (args.getBeforeProperty() != null && nodeConfig.getProperties().get(args.getBeforeProperty()) == null) {
                conflicts.addConflict("Property %s in beforeProperty does not exist on node %s", args.getBeforeProperty(), args.getTargetNode());
            }
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        // nodeConfig is null when the target node is absent. findConflicts reports that case.
        MmdNodeConfig nodeConfig = config.getNodes().get(operation.getArgs().getTargetNode());
        String beforeProperty = operation.getArgs().getBeforeProperty();
        MmdPropertyConfig newPropertyConfig = operation.getArgs().getProperty();

        // Where the property is placed relative to beforeProperty, including when it is null, is
        // decided by MmdProcessorUtils.addPropertyToNode.
        MmdProcessorUtils.addPropertyToNode(nodeConfig, newPropertyConfig, beforeProperty);

        return config;
    }
}
