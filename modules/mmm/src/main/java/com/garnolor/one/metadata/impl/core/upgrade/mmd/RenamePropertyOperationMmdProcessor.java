/*
 * Checks and then applies the rename of one property on a node of the MMD model config.
 * findConflicts reports a missing node, a missing source property and a taken target name.
 * processOperation rebuilds the node's property map so the renamed entry keeps its position, and
 * returns the same config object it was given.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.RenamePropertyOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;

import java.util.LinkedHashMap;

/**
 * Renames a property of a node, keeping its place among the node's properties; the new name must be free.
 */
public class RenamePropertyOperationMmdProcessor extends MmdProcessor<RenamePropertyOperation> {

    public RenamePropertyOperationMmdProcessor(RenamePropertyOperation operation) {
        super(operation);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
        var args = operation.getArgs();
        var nodeConfig = config.getNodes().get(args.getTargetNode());
        // Returns early because both property checks need the node; the two property checks are
        // independent, so one call can report both conflicts.
        if (nodeConfig == null) {
            conflicts.addConflict("Node %s does not exist", args.getTargetNode());
            return;
        }
        if (!nodeConfig.getProperties().containsKey(args.getFromProperty())) {
            conflicts.addConflict("Property %s does not exist on node %s", args.getFromProperty(), args.getTargetNode());
        }
        if (nodeConfig.getProperties().containsKey(args.getToProperty())) {
            conflicts.addConflict("Property %s already exists on node %s", args.getToProperty(), args.getTargetNode());
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        var args = operation.getArgs();
        // No null check here: the target node must exist, as findConflicts verifies, or this
        // lookup leads to a NullPointerException.
        var nodeConfig = config.getNodes().get(args.getTargetNode());
        // A fresh LinkedHashMap keeps insertion order: renaming b to x in a, b, c yields a, x, c,
        // where remove-then-put would move x to the end.
        LinkedHashMap<String, MmdPropertyConfig> properties = new LinkedHashMap<>();
        nodeConfig.getProperties().forEach((name, propertyConfig) -> {
            if (name.equals(args.getFromProperty())) {
                // The property config object is renamed in place as well, so its own name matches
                // its new map key.
                propertyConfig.setName(args.getToProperty());
                properties.put(args.getToProperty(), propertyConfig);
            } else {
                properties.put(name, propertyConfig);
            }
        });
        nodeConfig.setProperties(properties);
        return config;
    }
}
