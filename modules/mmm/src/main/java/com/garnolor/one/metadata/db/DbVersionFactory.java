/*
 * Detects a database's jOOQ SQL dialect and maps the dialect family to the matching version layer.
 */
package com.garnolor.one.metadata.db;

import com.garnolor.one.metadata.db.defaultsource.DefaultDbVersion;
import com.garnolor.one.metadata.db.oracle.OracleDbVersion;
import com.garnolor.one.metadata.db.postgres.PostgresDbVersion;

import java.sql.Connection;

import javax.sql.DataSource;

import lombok.SneakyThrows;
import lombok.experimental.UtilityClass;

import org.jooq.SQLDialect;
import org.jooq.tools.jdbc.JDBCUtils;

@UtilityClass
public class DbVersionFactory {

    public static SQLDialect detectDialect(Connection connection) {
        return JDBCUtils.dialect(connection);
    }

    @SneakyThrows
    public static SQLDialect detectDialect(DataSource dataSource) {
        try (var conn = dataSource.getConnection()) {
            return detectDialect(conn);
        }
    }

    public static DbVersionLayer createDbLayer(SQLDialect dialect) {
        // Postgres and Aurora Postgres share PostgresDbVersion, Oracle gets OracleDbVersion, and
        // any other family falls back to DefaultDbVersion.
        return switch (dialect.family().name()) {
            case "POSTGRES", "AURORA_POSTGRES" -> new PostgresDbVersion();
            case "ORACLE" -> new OracleDbVersion();
            default -> {
                yield new DefaultDbVersion();
            }
        };
    }

}
