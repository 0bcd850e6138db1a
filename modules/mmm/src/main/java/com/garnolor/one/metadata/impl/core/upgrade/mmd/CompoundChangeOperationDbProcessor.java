/*
 * Collects the table migrations for a compound operation. It first expands the contained
 * operations once through the shared CompoundProcessor, then runs each resulting DB processor in
 * order with the same parameters and concatenates their lists.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.impl.core.upgrade.operations.CompoundChangeOperation;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CompoundChangeOperationDbProcessor extends DbProcessor<CompoundChangeOperation> {
	private final CompoundProcessor compoundProcessor;

	public CompoundChangeOperationDbProcessor(CompoundChangeOperation op, CompoundProcessor compoundProcessor) {
		super(op);
		this.compoundProcessor = compoundProcessor;
	}

	@Override
	public List<TableMigration> process(DbProcessorParameters parameters) {
		compoundProcessor.process();
		return compoundProcessor.getChangeDefinition().getDbProcessors().stream()
				.flatMap(p -> {
					List<TableMigration> migrations = p.process(parameters);
					// A sub-processor that returns null contributes nothing instead of breaking
					// the stream.
					return migrations == null
											? Stream.empty()
											: migrations.stream();
				})
				.collect(Collectors.toList());
	}
}
