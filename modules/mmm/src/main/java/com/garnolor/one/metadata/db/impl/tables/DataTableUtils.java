/*
 * Static helpers for the table definitions: qualifying fields with a table name, retyping a field
 * without changing its SQL, checking that a table exists and creating one if absent.
 */
package com.garnolor.one.metadata.db.impl.tables;

import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

import org.jooq.DDLExportConfiguration;
import org.jooq.DSLContext;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Named;
import org.jooq.TableLike;
import org.jooq.impl.DSL;

/**
 * Util methods for table representations.
 */
@UtilityClass
public class DataTableUtils {

    public static final String SIMPLE_FIELD_SUFFIX = "s";
    public static final String REFERENCE_ID_FIELD_SUFFIX = "ri";
    public static final String REFERENCE_HCN_FIELD_SUFFIX = "rh";
    public static final String HCN_FIELD_SUFFIX = "h";

    /**
     * Qualifies each field with the alias; null entries stay null in the returned list.
     */
    public static Collection<Field> fqn(String alias, Field[] fields) {
        return Arrays.stream(fields).map(f -> fqn(alias, f)).collect(Collectors.toList());
    }

    /**
     * Named tables qualify by their name; other table-likes are asked for their own matching field
     * through table.field. A null field gives null.
     */
    public static <T> Field<T> fqn(TableLike<?> table, Field<T> field) {
        if (field != null) {
            if (table instanceof Named) {
                return fqn(((Named)table).getName(), field);
            } else {
                return table.field(field);
            }
        }
        return null;
    }

    /**
     * Builds a fresh field from tableName plus the field's unqualified name, keeping its data
     * type; any qualifier on the input is dropped.
     */
    public static <T> Field<T> fqn(String tableName, Field<T> field) {
        if (field != null) {
            return DSL.field(DSL.name(tableName, field.getName()), field.getDataType());
        }
        return null;
    }

    /**
     * The '{0}' template renders f unchanged, so no SQL CAST is emitted; only the jOOQ type, and
     * with it the converter used when reading, changes.
     */
    public static <F, T> Field<T> convertField(Field<F> f, DataType<T> dt) {
        return DSL.field("{0}", dt, f);
    }

    /**
     * The handler runs before false is returned; an existing table returns true without running
     * it.
     */
    public static boolean checkTableExists(String tableName, DSLContext dsl, Runnable tableDoesNotExistHandler) {
        if (dsl.meta().getTables(DSL.name(tableName)).isEmpty()) {
            tableDoesNotExistHandler.run();
            return false;
        }
        return true;
    }

    public static void createTableIfNotExists(JooqTable<?> table, DSLContext dsl) {
        dsl.transaction(configuration -> dsl.ddl(table, new DDLExportConfiguration().createTableIfNotExists(true))
                                            .executeBatch());
    }

}
