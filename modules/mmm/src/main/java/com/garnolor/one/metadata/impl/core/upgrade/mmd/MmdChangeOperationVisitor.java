/*
 * Turns a batch of changes into one ChangeDefinition per change, and each definition holds paired
 * lists of metadata-model processors and database processors. processChanges walks the changes in
 * order and registers a new definition in the shared changeDefinitions list. It then hands every
 * operation of that change to the definition through accept, so the operation calls back the visit
 * method that matches its own type. Each visit method builds one MMD processor and one DB
 * processor for the operation and passes both to enqueue, and operations with no database step get
 * a NoOpDbProcessor. The order of definitions and processors follows the order of the changes and
 * their operations.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.Change;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperationVisitor;
import com.garnolor.one.metadata.impl.core.upgrade.Changes;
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

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Generates Mmd and Db processors from {@link ChangeOperation}s.
 */
public class MmdChangeOperationVisitor {
    /**
     * Every processChanges call on the same instance appends to this list rather than replacing
     * it, so entries accumulate across calls.
     */
    @Getter
    private final List<ChangeDefinition> changeDefinitions = new ArrayList<>();

    /**
     * Returns the same list instance that the getter exposes, not a copy, holding one entry for
     * each change processed so far by this visitor.
     */
    public List<ChangeDefinition> processChanges(Changes changes) {
        for (Change change : changes.getChanges()) {
            // The definition is added before its operations are visited, so it stays in the list
            // even if visiting an operation throws part way through.
            final MmdChangeOperationVisitor.ChangeDefinition changeDefinition = new MmdChangeOperationVisitor.ChangeDefinition(change);
            changeDefinitions.add(changeDefinition);
            for (ChangeOperation operation : change.getOperations()) {
                // The operation picks the visit method, and that method fills this definition's
                // processor lists.
                operation.accept(changeDefinition);
            }
        }
        return changeDefinitions;
    }

    @RequiredArgsConstructor
    public static class ChangeDefinition implements ChangeOperationVisitor {
        @Getter private final Change change;

        @Getter private final List<MmdProcessor<?>> mmdProcessors = new ArrayList<>();
        @Getter private final List<DbProcessor<?>> dbProcessors = new ArrayList<>();

        @Override
        public void visitCompoundChangeOperation(CompoundChangeOperation op) {
            // The compound operation gets its own fresh ChangeDefinition for the same change, so
            // the processors it collects stay out of this definition's lists. The MMD and DB
            // processors built next share one CompoundProcessor instance.
            final CompoundProcessor compoundProcessor = new CompoundProcessor(op, new MmdChangeOperationVisitor.ChangeDefinition(change));
            enqueue(new CompoundChangeOperationMmdProcessor(op, compoundProcessor), new CompoundChangeOperationDbProcessor(op, compoundProcessor));
        }

        @Override
        public void visitAddNodeOperation(AddNodeOperation op) {
            enqueue(new AddNodeOperationMmdProcessor(op), new AddNodeOperationDbProcessor(op));
        }

        @Override
        public void visitAddPropertyOperation(AddPropertyOperation op) {
            enqueue(new AddPropertyOperationMmdProcessor(op), new AddPropertyOperationDbProcessor(op));
        }

        @Override
        public void visitRenamePropertyOperation(RenamePropertyOperation op) {
            enqueue(new RenamePropertyOperationMmdProcessor(op), new RenamePropertyOperationDbProcessor(op));
        }

        @Override
        public void visitAddPluginConfigurationOperation(AddPluginConfigurationOperation op) {
            // No database step is built for this operation, because NoOpDbProcessor returns an
            // empty migration list.
            enqueue(new AddPluginConfigurationOperationMmdProcessor(op), new NoOpDbProcessor<>(op));
        }

        @Override
        public void visitReplacePluginConfigurationOperation(ReplacePluginConfigurationOperation op) {
            enqueue(new ReplacePluginConfigurationOperationMmdProcessor(op), new NoOpDbProcessor<>(op));
        }

        @Override
        public void visitReplaceNodePersistenceConfigurationOperation(ReplaceSqlSelectNodePersistenceOperation op) {
            enqueue(new ReplaceNodeSqlPersistenceConfigurationOperationMmdProcessor(op), new NoOpDbProcessor<>(op));
        }

        @Override
        public void visitAddTraitOperation(AddTraitOperation op) {
            enqueue(new AddTraitOperationMmdProcessor(op), new NoOpDbProcessor<>(op));
        }

        @Override
        public void visitMovePropertyOperation(MovePropertyOperation op) {
            enqueue(new MovePropertyOperationMmdProcessor(op), new MovePropertyOperationDbProcessor(op));
        }

        @Override
        public void visitChangeSuperNodeOperation(ChangeSuperNodeOperation op) {
            enqueue(new ChangeSuperNodeOperationMmdProcessor(op), new ChangeSuperNodeOperationDbProcessor(op));
        }

        @Override
        public void visitChangePropertyDescriptionOperation(ChangePropertyDescriptionOperation op) {
            enqueue(new ChangePropertyDescriptionOperationMmdProcessor(op), new NoOpDbProcessor<>(op));
        }

        @Override
        public void visitChangePropertyDefaultValueOperation(ChangePropertyDefaultValueOperation op) {
            enqueue(new ChangePropertyDefaultValueOperationMmdProcessor(op), new NoOpDbProcessor<>(op));
        }

        @Override
        public void visitSingleToArrayEmbeddedOperation(ChangeSingleToArrayEmbeddedOperation op) {
            enqueue(new ChangeSingleToArrayEmbeddedOperationMmdProcessor(op), new NoOpDbProcessor<>(op));
        }

        /**
         * Adding to both lists together keeps them the same length. As long as nothing else adds
         * to them, index i in mmdProcessors and index i in dbProcessors belong to the same
         * operation.
         */
        protected void enqueue(final MmdProcessor<?> mmdProcessor, final DbProcessor<?> dbProcessor) {
            mmdProcessors.add(mmdProcessor);
            dbProcessors.add(dbProcessor);
        }

    }

}
