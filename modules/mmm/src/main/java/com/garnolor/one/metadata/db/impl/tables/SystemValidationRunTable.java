/*
 * Defines the table that records each validator's execution within a validation run, keyed
 * uniquely by run id and validator name. Besides the key it holds a filter, a check id, a status,
 * start and end times, error and distinct-error counts, an error message and a heartbeat
 * timestamp. The status is stored as a VARCHAR(15) through jOOQ's EnumConverter, which writes
 * constant names. The public constructor uses the fixed table name, while `as` passes the current
 * table to the protected constructor to build an alias.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.Id;

import java.time.OffsetDateTime;

import lombok.Getter;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.EnumConverter;
import org.jooq.impl.SQLDataType;

public class SystemValidationRunTable extends JooqTable<SystemValidationRunTable> {

	public static final String TABLE_NAME_STR = "_SystemValidationRun";
	private static final Name TABLE_NAME = DSL.name(TABLE_NAME_STR);

	@Getter
	private final TableField<Record, Id> runIdField;

	@Getter
	private final TableField<Record, String> filterField;

	@Getter
	private final TableField<Record, String> validatorField;

	@Getter
	private final TableField<Record, Id> checkIdField;

	@Getter
	private final TableField<Record, SystemValidationRunStatus> statusField;

	@Getter
	private final TableField<Record, OffsetDateTime> startField;

	@Getter
	private final TableField<Record, OffsetDateTime> endField;

	@Getter
	private final TableField<Record, Long> errorsField;

	@Getter
	private final TableField<Record, Long> distinctErrorsField;

	@Getter
	private final TableField<Record, String> errorMessage;

	@Getter
	private final TableField<Record, OffsetDateTime> runningHeartbeat;

	/**
	 * Stored by constant name in a 15-character column, so renaming a constant changes the stored
	 * values, and a new name must fit in 15 characters.
	 */
	public enum SystemValidationRunStatus {
		PENDING, RUNNING, FINISHED, FAILED, ABORTED
	}

	public SystemValidationRunTable(CommonFieldTypeProvider commonFieldTypeProvider) {
		this(TABLE_NAME, null, commonFieldTypeProvider);
	}

	protected SystemValidationRunTable(Name tableName, SystemValidationRunTable aliased, CommonFieldTypeProvider commonFieldTypeProvider) {
		super(tableName, aliased, commonFieldTypeProvider);

		// Run and check ids use the provider's id type and are required.
		runIdField = createField(DSL.name("run"), commonFieldTypeProvider.getIdFieldType().nullable(false));
		validatorField = createField(DSL.name("validator"), SQLDataType.VARCHAR(255).nullable(false));
		// The filter may be null.
		filterField = createField(DSL.name("filter"), SQLDataType.VARCHAR(255));
		checkIdField = createField(DSL.name("check"), commonFieldTypeProvider.getIdFieldType().nullable(false));
		// EnumConverter with a String database type maps each value by its constant name, for
		// example RUNNING to "RUNNING".
		statusField = createField(DSL.name("status"), SQLDataType.VARCHAR(15).nullable(false).asConvertedDataType(new EnumConverter<>(String.class, SystemValidationRunStatus.class)));
		// Start, end, both error counts, the error message and the heartbeat are nullable, so a
		// row can exist before the validator has started or finished.
		startField = createField(DSL.name("start"), SQLDataType.OFFSETDATETIME);
		endField = createField(DSL.name("end"), SQLDataType.OFFSETDATETIME);
		errorsField = createField(DSL.name("errors"), SQLDataType.BIGINT);
		distinctErrorsField = createField(DSL.name("distinctErrors"), SQLDataType.BIGINT);
		errorMessage = createField(DSL.name("errorMessage"), SQLDataType.CLOB);
		runningHeartbeat = createField(DSL.name("runningHeartbeat"), SQLDataType.OFFSETDATETIME);


		// Allows one row per validator within a run.
		createUniqueKey(runIdField, validatorField);
	}

	@Override
	public SystemValidationRunTable as(Name as) {
		return new SystemValidationRunTable(as, this, commonFieldTypeProvider);
	}

}
