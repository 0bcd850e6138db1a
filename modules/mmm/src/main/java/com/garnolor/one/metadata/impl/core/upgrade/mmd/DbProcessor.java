/*
 * Base type for processors that turn one change operation into database table migrations.
 * Subclasses implement process, reading the current and previous models and structure providers
 * from a DbProcessorParameters bundle.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeState;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public abstract class DbProcessor<T extends ChangeOperation> {
	protected final T operation;

	@Nonnull
	public abstract List<TableMigration> process(DbProcessorParameters parameters);

	@AllArgsConstructor
	@Getter
	public static class DbProcessorParameters {
		private final UpgradeState upgradeState;
		private final IMmdModel mmdModel;
		private final IMmdModel previousMmdModel;
		/**
		 * Both structure providers are held as suppliers and fetched on every getter call, so a
		 * provider is only obtained when a processor actually asks for it.
		 */
		private final Supplier<MmdDbStructuresProvider> mmdDbStructuresProvider;
		private final Supplier<MmdDbStructuresProvider> previousMmdDbStructuresProvider;

		public MmdDbStructuresProvider getMmdDbStructuresProvider() {
			return mmdDbStructuresProvider.get();
		}

		public MmdDbStructuresProvider getPreviousMmdDbStructuresProvider() {
			return previousMmdDbStructuresProvider.get();
		}
	}
}
