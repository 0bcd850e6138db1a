/*
 * Flyway migration that creates the prefixed backend event table and then retypes its created
 * column, running both statements through the DSLContext prepared by BaseJooqMigration.
 */
package db.migration;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

public class V2021_04_28_1__BackendEventTable extends BaseJooqMigration {

    @Override
    public void migrate(DSLContext dslContext, String tablePrefix) {
        // With a TABLE_PREFIX of "ev_" this creates ev_backend. If that table already exists,
        // creation is skipped but the column change below still runs.
        dslContext.createTableIfNotExists(DSL.name(tablePrefix + "backend"))
            .column(DSL.name("event_id"), SQLDataType.BIGINT.identity(true))
            .column(DSL.name("stream_id"), SQLDataType.VARCHAR(100).nullable(false))
            .column(DSL.name("user_name"), SQLDataType.VARCHAR(100).nullable(true))
            .column(DSL.name("created"), SQLDataType.TIMESTAMP.nullable(false))
            .column(DSL.name("message"), SQLDataType.CLOB.nullable(false))
            .constraint(DSL.primaryKey(DSL.name("event_id")))
            .execute();

        // Switch the "created" column to a timestamp with offset
        dslContext.alterTable(DSL.name(tablePrefix + "backend"))
            .alterColumn(DSL.field(DSL.name("created")))
            .set(SQLDataType.OFFSETDATETIME.nullable(false))
            .execute();
    }
}
