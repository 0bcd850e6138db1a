/*
 * Ends other PostgreSQL sessions by running pg_terminate_backend through jOOQ queries on the
 * injected DSLContext. One method ends only the sessions that hold locks on the named tables. The
 * other ends every session on the current database. Both skip the calling session.
 */
package com.garnolor.one.metadata.db.postgres;

import com.garnolor.one.metadata.db.TransactionCloser;

import lombok.AllArgsConstructor;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.SelectConditionStep;
import org.jooq.SelectSelectStep;

import static org.jooq.impl.DSL.condition;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.inline;

@AllArgsConstructor
public class PostgreSQLTransactionCloser implements TransactionCloser {

    private final DSLContext dsl;

    @Override
    public void closeOtherTransactions(String... tableNames) {
        Field<Object> pid = field("pid");
        Field<String> relation = field("relation", String.class);
        Field<String> oid = field("oid", String.class);
        Field<String> relkind = field("relkind", String.class);
        Field<String> relname = field("relname", String.class);
        // Collects the pids of backends holding a lock on an ordinary table (relkind r) whose name
        // is in tableNames; only the name is matched, not the schema.
        SelectConditionStep<Record1<Object>> pidsWithLock = dsl.select(pid).from("pg_locks")
                .join("pg_class").on(relation.eq(oid), relkind.eq(inline("r")))
                .where(relname.in(tableNames));
        // Scalar subquery that limits termination to sessions on this connection's database, since
        // pg_stat_activity lists sessions of every database.
        SelectSelectStep<Record1<String>> dbNameSelect = dsl.select(field("current_database()", String.class));
        //noinspection SqlNoDataSourceInspection
        dsl.select(field("pg_terminate_backend(pid)")).from("pg_stat_activity")
                .where(condition("pid <> pg_backend_pid()"), pid.in(pidsWithLock), field("datname", String.class).eq(dbNameSelect))
                .execute();
    }

    /**
     * Uses the same filters as closeOtherTransactions but without the lock test, so sessions
     * holding no locks are ended too.
     */
    public void closeAllConnectionsExceptCurrent() {
        SelectSelectStep<Record1<String>> dbNameSelect = dsl.select(field("current_database()", String.class));
        //noinspection SqlNoDataSourceInspection
        dsl.select(field("pg_terminate_backend(pid)")).from("pg_stat_activity")
                .where(condition("pid <> pg_backend_pid()"), field("datname", String.class).eq(dbNameSelect))
                .execute();
    }

}
