/*
 * Defines the "_MigrationLog" table, which records migration script executions: id, script name,
 * version, status, start and end instants, script text and error. The id column's type comes from
 * the DbVersionLayer, and null is passed to the parent as the CommonFieldTypeProvider. The primary
 * key is on id and a unique key on script_name, so each script name can occur only once. Aliasing
 * rebuilds the whole definition under the new name.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.migration.CoreMigration;
import com.garnolor.one.metadata.intfc.Id;

import java.time.Instant;

import lombok.Getter;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.EnumConverter;
import org.jooq.impl.SQLDataType;

public class MigrationLogTable extends JooqTable<MigrationLogTable> {
    public static final String TABLE_NAME_STR = "_MigrationLog";
    private static final Name TABLE_NAME = DSL.name(TABLE_NAME_STR);
    private static final Name ID_COLUMN_NAME = DSL.name("id");
    private static final Name SCRIPT_NAME_COLUMN_NAME = DSL.name("script_name");
    private static final Name VERSION_COLUMN_NAME = DSL.name("version");
    private static final Name STATUS_COLUMN_NAME = DSL.name("status");
    private static final Name EX_START_COLUMN_NAME = DSL.name("ex_start");
    private static final Name EX_END_COLUMN_NAME = DSL.name("ex_end");
    private static final Name SCRIPT_COLUMN_NAME = DSL.name("script");
    private static final Name ERROR_COLUMN_NAME = DSL.name("error");

    @Getter
    private final TableField<Record, Id> idField;
    @Getter
    private final TableField<Record, String> scriptNameField;
    @Getter
    private final TableField<Record, String> versionField;
    @Getter
    private final TableField<Record, CoreMigration.SqlExecutionResultStatus> statusField;
    @Getter
    private final TableField<Record, Instant> exStartFiled;
    @Getter
    private final TableField<Record, Instant> exEndFiled;
    @Getter
    private final TableField<Record, String> scriptField;
    @Getter
    private final TableField<Record, String> errorField;

    @Getter
    private final DbVersionLayer dbVersionLayer;


    public MigrationLogTable(DbVersionLayer dbVersionLayer) {
        this(TABLE_NAME, null, dbVersionLayer);
    }

    /**
     * Each construction, including an alias, declares all columns again and creates new keys with
     * fresh random names.
     */
    public MigrationLogTable(Name name, MigrationLogTable aliased, DbVersionLayer dbVersionLayer) {
        super(name, aliased, null);
        this.dbVersionLayer = dbVersionLayer;

        idField = createField(ID_COLUMN_NAME, dbVersionLayer.getIdFieldType().nullable(false));
        scriptNameField = createField(SCRIPT_NAME_COLUMN_NAME, SQLDataType.VARCHAR(400).nullable(false));
        versionField = createField(VERSION_COLUMN_NAME, SQLDataType.VARCHAR(255).nullable(false));
        // EnumConverter stores each status as its constant's name, so status constant names must
        // fit in VARCHAR(7).
        statusField = createField(STATUS_COLUMN_NAME, SQLDataType.VARCHAR(7).nullable(false).asConvertedDataType(new EnumConverter(String.class, CoreMigration.SqlExecutionResultStatus.class)));
        exStartFiled = createField(EX_START_COLUMN_NAME, SQLDataType.INSTANT.nullable(false));
        // The ex_end, script and error columns are nullable; the first five columns are NOT NULL.
        exEndFiled = createField(EX_END_COLUMN_NAME, SQLDataType.INSTANT);
        scriptField = createField(SCRIPT_COLUMN_NAME, SQLDataType.CLOB);
        errorField = createField(ERROR_COLUMN_NAME, SQLDataType.CLOB);

        createPrimaryKey(idField);
        createUniqueKey(scriptNameField);
    }

    @Override
    public MigrationLogTable as(Name as) {
        // Creates an alias that shares the same DbVersionLayer and points back at this table.
        return new MigrationLogTable(as, this, dbVersionLayer);
    }
}
