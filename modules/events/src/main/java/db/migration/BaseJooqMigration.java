/*
 * Bridges Flyway Java migrations to jOOQ: the final migrate wraps Flyway's own connection in a
 * DSLContext for its detected dialect. It then passes that context and the TABLE_PREFIX
 * placeholder to the subclass's migrate.
 */
package db.migration;

import org.flywaydb.core.api.migration.BaseJavaMigration;
import org.flywaydb.core.api.migration.Context;
import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.jooq.tools.jdbc.JDBCUtils;

public abstract class BaseJooqMigration extends BaseJavaMigration {

    @Override
    public final void migrate(Context context) {

        SQLDialect dialect = JDBCUtils.dialect(context.getConnection());
        DSLContext dslContext = DSL.using(context.getConnection(), dialect);

        // Table name prefix supplied through the Flyway placeholder configuration
        String tablePrefix = context.getConfiguration().getPlaceholders().get("TABLE_PREFIX");

        migrate(dslContext, tablePrefix);
    }

    /**
     * Subclasses build every table name from tablePrefix and run their statements on this context.
     */
    public abstract void migrate(DSLContext dslContext, String tablePrefix);
}
