/*
 * Defines the jOOQ table _CompareSessionUse, which pairs a compare session id with a non-null
 * last-used instant. The session id column gets an index rather than a primary key, so this
 * definition allows several rows per session. as() builds an alias with the same provider.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;

import java.time.Instant;

import lombok.Getter;

import org.jooq.Name;
import org.jooq.Record;
import org.jooq.TableField;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

/**
 * Schema for compare session use metadata table.
 */

@Getter
public class CompareSessionUseTable extends JooqTable<CompareSessionUseTable> {
    private static final String TABLE_NAME = "_CompareSessionUse";
    private static final Name QUOTED_TABLE_NAME = DSL.name(TABLE_NAME);

    private static final String COMPARE_SESSION_ID_FIELD_NAME = "compare_session";
    private static final String LAST_USED_FIELD_NAME = "last_used";

    private final TableField<Record, CompareSessionInfo.CompareSessionId> compareSessionIdField;
    private final TableField<Record, Instant> lastUsedField;

    public CompareSessionUseTable(CommonFieldTypeProvider commonFieldTypeProvider) {
        this(QUOTED_TABLE_NAME, null, commonFieldTypeProvider);
    }

    private CompareSessionUseTable(Name name, CompareSessionUseTable aliased,
                                   CommonFieldTypeProvider commonFieldTypeProvider) {
        super(name, aliased, commonFieldTypeProvider);
        // Reuses the provider's CompareSessionId type, the same one the compare session table uses
        // for its id column.
        compareSessionIdField = createField(COMPARE_SESSION_ID_FIELD_NAME,
                commonFieldTypeProvider.compareSessionIdFieldType().nullable(false));
        lastUsedField = createField(LAST_USED_FIELD_NAME, SQLDataType.INSTANT.nullable(false));
        createIndex(compareSessionIdField);
    }

    @Override
    public CompareSessionUseTable as(Name as) {
        return new CompareSessionUseTable(as, this, commonFieldTypeProvider);
    }
}
