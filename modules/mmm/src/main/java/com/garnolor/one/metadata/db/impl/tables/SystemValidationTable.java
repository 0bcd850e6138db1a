/*
 * Defines the table holding individual validation findings, each row linking a message and a
 * record key to a run, a validator and a check id. Rows get a generated BIGINT identity primary
 * key. Indexes on run plus validator, and on check id, serve lookups by those columns. Aliasing
 * passes the current table to the protected constructor.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.intfc.Id;

import lombok.Getter;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

public class SystemValidationTable extends JooqTable<SystemValidationTable> {

	public static final String TABLE_NAME_STR = "_SystemValidation";
	private static final Name TABLE_NAME = DSL.name(TABLE_NAME_STR);

	@Getter
	private final TableField<Record, Long> idField;

	@Getter
	private final TableField<Record, Id> runIdField;

	@Getter
	private final TableField<Record, String> validatorField;

	@Getter
	private final TableField<Record, Id> checkIdField;

	@Getter
	private final TableField<Record, String> recordField;

	@Getter
	private final TableField<Record, String> messageField;

	public SystemValidationTable(CommonFieldTypeProvider commonFieldTypeProvider) {
		this(TABLE_NAME, null, commonFieldTypeProvider);
	}

	protected SystemValidationTable(Name tableName, SystemValidationTable aliased, CommonFieldTypeProvider commonFieldTypeProvider) {
		super(tableName, aliased, commonFieldTypeProvider);

		// The identity column lets the database assign the key, so inserts can leave it out.
		idField = createField(DSL.name("id"), SQLDataType.BIGINT.identity(true));
		runIdField = createField(DSL.name("run"), commonFieldTypeProvider.getIdFieldType().nullable(false));
		validatorField = createField(DSL.name("validator"), SQLDataType.VARCHAR(255).nullable(false));
		checkIdField = createField(DSL.name("check"), commonFieldTypeProvider.getIdFieldType().nullable(false));
		// The record key and message are nullable and limited to 255 characters.
		recordField = createField(DSL.name("record"), SQLDataType.VARCHAR(255));
		messageField = createField(DSL.name("message"), SQLDataType.VARCHAR(255));

		createPrimaryKey(idField);
		// Indexes are non-unique, so a validator in a run can report many findings.
		createIndex(runIdField, validatorField);
		createIndex(checkIdField);
	}

	@Override
	public SystemValidationTable as(Name as) {
		return new SystemValidationTable(as, this, commonFieldTypeProvider);
	}

}
