/*
 * Applies a compound operation to the model config by running the MMD processors of its contained
 * operations one after another. Both methods first call process on the shared CompoundProcessor,
 * so that the change definition holds those processors before they are iterated.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.CompoundChangeOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;

public class CompoundChangeOperationMmdProcessor extends MmdProcessor<CompoundChangeOperation> {
	private final CompoundProcessor compoundProcessor;

	public CompoundChangeOperationMmdProcessor(CompoundChangeOperation op, CompoundProcessor compoundProcessor) {
		super(op);
		this.compoundProcessor = compoundProcessor;
	}

	@Override
	protected void findConflicts(MmdModelConfig config, ConflictException.Conflicts conflicts) {
		compoundProcessor.process();
		// Each contained operation is checked on a copy of the config as the earlier ones leave it;
		// the check stops at the first operation with conflicts.
		MmdModelConfig next = MmdObjectMapper.copy(config, MmdModelConfig.class);
		for (MmdProcessor<?> mmd : compoundProcessor.getChangeDefinition().getMmdProcessors()) {
			mmd.findConflicts(next, conflicts);
			if (!conflicts.isEmpty()) {
				return;
			}
			next = mmd.processOperation(next);
		}
	}

	@Override
	protected MmdModelConfig processOperation(MmdModelConfig config) {
		compoundProcessor.process();
		// Each processor works on the config returned by the previous one, and conflicts are not
		// checked again here.
		for (MmdProcessor<?> mmd : compoundProcessor.getChangeDefinition().getMmdProcessors()) {
			config = mmd.processOperation(config);
		}
		return config;
	}
}
