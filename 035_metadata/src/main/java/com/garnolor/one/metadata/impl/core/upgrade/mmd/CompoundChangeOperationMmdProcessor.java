package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.CompoundChangeOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;

/**
 * Applies the contained operations one after another to the model config.
 */
public class CompoundChangeOperationMmdProcessor extends MmdProcessor<CompoundChangeOperation> {
	private final CompoundProcessor compoundProcessor;

	public CompoundChangeOperationMmdProcessor(CompoundChangeOperation op, CompoundProcessor compoundProcessor) {
		super(op);
		this.compoundProcessor = compoundProcessor;
	}

	@Override
	protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
		compoundProcessor.process();
		// Each contained processor gets a fresh Conflicts instance that is then dropped, so their
		// conflicts never reach the caller's list.
		compoundProcessor.getChangeDefinition().getMmdProcessors().forEach(mmd -> mmd.findConflicts(config, new ConflictException.Conflicts()));
	}

	@Override
	protected MmdModelConfig processOperation(MmdModelConfig config) {
		compoundProcessor.process();
		for (MmdProcessor<?> mmd : compoundProcessor.getChangeDefinition().getMmdProcessors()) {
			// Each processor works on the config returned by the previous one, so the contained
			// operations' order matters.
			config = mmd.processOperation(config);
		}
		return config;
	}
}
