package com.garnolor.one.metadata.db;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.plugin.Spi;

import lombok.Data;
import lombok.experimental.Accessors;

import org.jooq.DataType;

/**
 * Database specific capabilities; every feature flag defaults to false unless an implementation
 * overrides it.
 */
@Spi
public interface DbVersionLayer {
	DataType<Id> getIdFieldType();

	default boolean supportsForUpdateInSubQuery() {
		return false;
	}

	default boolean supportsReturningResult() { return false;}

	default boolean supportsIntArray() {
		return false;
	}

	default boolean supportsPartialIndices() {
		return false;
	}

	/** Db type suffix of dbs on given version. Used to load naming for given db or for storing it's names in context */
	String getDbSuffix();

	DbVersionLayerSettings settings();

	/**
	 * Fluent chained accessors, so setters return this; prepared statements and analyze are both
	 * on by default.
	 */
	@Data
	@Accessors(fluent = true, chain = true)
	class DbVersionLayerSettings {
		private boolean usePreparedStatements = true;
		private boolean useAnalyze = true;
	}
}
