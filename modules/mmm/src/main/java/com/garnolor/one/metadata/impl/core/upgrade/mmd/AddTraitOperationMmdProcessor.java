/*
 * Adds a trait to a node or, when a target property is given, to that property of the node.
 * findConflicts resolves the same trait collection that processOperation will change. It reports a
 * missing node, a missing property, or a trait name already in that collection. It stops at the
 * first missing target. processOperation appends the trait to that collection and returns the
 * config.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddTraitOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdTraitConfig;

import java.util.Collection;

public class AddTraitOperationMmdProcessor extends MmdProcessor<AddTraitOperation> {

    public AddTraitOperationMmdProcessor(AddTraitOperation operation) {
        super(operation);
    }

    @Override
    protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
        var mmdNodeConfig = config.getNodes().get(operation.getArgs().getTargetNode());
        if (mmdNodeConfig == null) {
            conflicts.addConflict("Node %s does not exist", operation.getArgs().getTargetNode());
            // Return early: without the node there is no trait collection to check for duplicates.
            return;
        }

        Collection<MmdTraitConfig> traits;

        // A non-null target property switches both the existence check and the duplicate check to
        // the property's own traits instead of the node's.
        if (operation.getArgs().getTargetProperty() != null) {
            var mmdPropertyConfig = mmdNodeConfig.getProperties()
                    .get(operation.getArgs().getTargetProperty());
            if (mmdPropertyConfig == null) {
                conflicts.addConflict("Property %s does not exist on node %s", operation.getArgs().getTargetProperty(), operation.getArgs().getTargetNode());
                // Return early: a missing property leaves no trait collection to check.
                return;
            }

            traits = mmdPropertyConfig.getTraits();
        } else {
            traits = mmdNodeConfig.getTraits();
        }

        // Duplicates are judged by trait name only. A trait with the same name but other settings
        // still conflicts.
        if (traits.stream().anyMatch(t -> t.getTraitName().equals(operation.getArgs().getTrait().getTraitName()))) {
            conflicts.addConflict("Trait %s already exists", operation.getArgs().getTrait().getTraitName());
        }
    }

    @Override
    protected MmdModelConfig processOperation(MmdModelConfig config) {
        var nodeConfig = config.getNodes().get(operation.getArgs().getTargetNode());

        // The same branch as in findConflicts, so the trait lands in the collection that was
        // checked for duplicates.
        if (operation.getArgs().getTargetProperty() != null) {
            nodeConfig.getProperties()
                    .get(operation.getArgs().getTargetProperty()).getTraits()
                    .add(operation.getArgs().getTrait());
        } else {
            // The node's trait collection is changed in place, so the change shows in the returned
            // config.
            nodeConfig.getTraits().add(operation.getArgs().getTrait());
        }

        return config;
    }
}
