/*
 * Defines a two-column jOOQ table of VARCHAR(255) record and message fields, keyed on both
 * together, so one record may carry many distinct messages but never the same message twice.
 * Aliasing through as builds a fresh instance under the new name that reuses the same field type
 * provider.
 */
package com.garnolor.one.metadata.db.impl.validation;

import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;

import lombok.Getter;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

@Getter
public class TemporaryValidationErrorTable extends JooqTable<TemporaryValidationErrorTable> {

    private final TableField<Record, String> recordField = createField(DSL.name("record"), SQLDataType.VARCHAR(255));
    private final TableField<Record, String> messageField = createField(DSL.name("message"), SQLDataType.VARCHAR(255));

    public TemporaryValidationErrorTable(Name table, CommonFieldTypeProvider commonFieldTypeProvider) {
        super(table, commonFieldTypeProvider);

        createPrimaryKey(recordField, messageField);
    }

    @Override
    public TemporaryValidationErrorTable as(Name as) {
        return new TemporaryValidationErrorTable(as, commonFieldTypeProvider);
    }
}
