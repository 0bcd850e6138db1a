/*
 * Flyway migration that creates the prefixed frontend event table and then retypes its created
 * column. Both statements run through the DSLContext prepared by BaseJooqMigration.
 */
package db.migration;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

public class V2021_04_28_2__FrontendEventTable extends BaseJooqMigration {

    @Override
    public void migrate(DSLContext dslContext, String tablePrefix) {
        // With a TABLE_PREFIX of "ev_" this creates ev_frontend; an existing table is left as is,
        // and the alteration below still runs.
        dslContext.createTableIfNotExists(DSL.name(tablePrefix + "frontend"))
            .column(DSL.name("event_id"), SQLDataType.BIGINT.identity(true))
            .column(DSL.name("event_type"), SQLDataType.VARCHAR(100).nullable(false))
            .column(DSL.name("session_id"), SQLDataType.VARCHAR(100).nullable(false))
            .column(DSL.name("correlation_id"), SQLDataType.VARCHAR(100).nullable(true))
            .column(DSL.name("user_id"), SQLDataType.VARCHAR(100).nullable(true))
            .column(DSL.name("created"), SQLDataType.TIMESTAMP.nullable(false))
            .column(DSL.name("message"), SQLDataType.CLOB.nullable(false))
            .constraint(DSL.primaryKey(DSL.name("event_id")))
            .execute();

        // Switch the "created" column to a timestamp with offset
        dslContext.alterTable(DSL.name(tablePrefix + "frontend"))
            .alterColumn(DSL.field(DSL.name("created")))
            .set(SQLDataType.OFFSETDATETIME.nullable(false))
            .execute();
    }
}
