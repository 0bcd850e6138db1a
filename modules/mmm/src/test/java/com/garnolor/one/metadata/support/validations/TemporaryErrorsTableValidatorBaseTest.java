/*
 * Uses a real local PostgreSQL connection but mocks the connection wrapper and the structures
 * provider. The validator therefore creates its temporary errors table through a stubbed
 * createTemporaryTable that runs real DDL on that connection. Temporary tables live only in the
 * session that created them, so the inserts and the read-back all share this one DSLContext. Two
 * errors, keyed "a" and "b", go in, and exactly two rows are expected back.
 */
package com.garnolor.one.metadata.support.validations;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.db.postgres.PostgresDbVersion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Map;
import java.util.function.Function;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.Table;
import org.jooq.impl.DSL;
import org.junit.jupiter.api.Test;

/**
 * Errors of a validator written to a temporary table of a session in the local PostgreSQL and read back.
 */
class TemporaryErrorsTableValidatorBaseTest {

    @Test
    @SuppressWarnings("unchecked")
    void eachErrorIsReadBackOnce() throws Exception {
        try (Connection jdbc = DriverManager.getConnection("jdbc:postgresql://localhost:5432/mmm", "one", "one")) {
            DSLContext dsl = DSL.using(jdbc, SQLDialect.POSTGRES);
            DbConnection connection = mock(DbConnection.class);
            MmdDbStructuresProvider structures = mock(MmdDbStructuresProvider.class);
            when(connection.getDsl()).thenReturn(dsl);
            when(structures.getCommonFieldTypeProvider()).thenReturn(new CommonFieldTypeProvider(new PostgresDbVersion(), null, null));
            // The stub applies the given function to a name made unique by System.nanoTime,
            // creates that table as temporary with all of its fields, and returns it for the
            // validator to insert into.
            when(connection.createTemporaryTable(any())).thenAnswer(call -> {
                Table<?> table = ((Function<String, Table<?>>) call.getArgument(0)).apply("errors_" + System.nanoTime());
                dsl.createTemporaryTable(table).columns(table.fields()).execute();
                return table;
            });

            // An empty anonymous subclass yields an instance of the base class with no behaviour
            // added.
            var errors = new TemporaryErrorsTableValidatorBase() { }.selectInsertedErrors(connection, structures, Map.of("a", "missing_table", "b", "extra_table_index_exists"));
            assertThat(errors.fetch()).hasSize(2);
        }
    }
}
