/*
 * Declares one callback per concrete change operation, so migration logic can be written as a
 * visitor instead of with type checks. ChangeOperation.accept(visitor) is the entry point that
 * each operation implements to pick its callback. Implementations hold whatever state they build
 * while visiting. Adding a new operation type means adding a method here, implementing it in every
 * visitor, and registering its JSON name in UpgradeModelUtils so it can be deserialized.
 */
package com.garnolor.one.metadata.impl.core.upgrade;

import com.garnolor.one.metadata.impl.core.upgrade.operations.AddNodeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPluginConfigurationOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPropertyOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddTraitOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangePropertyDefaultValueOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangePropertyDescriptionOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangeSingleToArrayEmbeddedOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ChangeSuperNodeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.CompoundChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.MovePropertyOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.RenamePropertyOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ReplacePluginConfigurationOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.ReplaceSqlSelectNodePersistenceOperation;

/**
 * Implementation of Visitor pattern for metadata model migration. See {@link ChangeOperation} and
 * various subclasses (for instance at {@link com.garnolor.one.metadata.impl.core.upgrade.operations}).
 */
public interface ChangeOperationVisitor {

    /**
     * Receives the compound operation as a whole; whether it descends into what the compound
     * holds, and in what order, is left to each implementation.
     */
    void visitCompoundChangeOperation(CompoundChangeOperation change);

    void visitAddNodeOperation(AddNodeOperation operation);

    void visitAddPropertyOperation(AddPropertyOperation operation);

    void visitRenamePropertyOperation(RenamePropertyOperation operation);

    void visitAddPluginConfigurationOperation(AddPluginConfigurationOperation operation);

    void visitReplacePluginConfigurationOperation(ReplacePluginConfigurationOperation operation);

    /**
     * The method name speaks of node persistence configuration, while the parameter is
     * ReplaceSqlSelectNodePersistenceOperation, whose JSON name is
     * ReplaceSqlSelectNodePersistence.
     */
    void visitReplaceNodePersistenceConfigurationOperation(
        ReplaceSqlSelectNodePersistenceOperation operation);

    void visitAddTraitOperation(AddTraitOperation operation);

    void visitMovePropertyOperation(MovePropertyOperation operation);

    void visitChangeSuperNodeOperation(ChangeSuperNodeOperation operation);

    void visitChangePropertyDescriptionOperation(ChangePropertyDescriptionOperation operation);

    void visitChangePropertyDefaultValueOperation(ChangePropertyDefaultValueOperation operation);

    /**
     * Takes ChangeSingleToArrayEmbeddedOperation, whose JSON name is ChangeSingleToArrayEmbedded;
     * the method name drops the leading Change.
     */
    void visitSingleToArrayEmbeddedOperation(ChangeSingleToArrayEmbeddedOperation operation);

}
