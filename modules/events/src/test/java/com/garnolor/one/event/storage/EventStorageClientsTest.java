/*
 * Starts the event storage auto-configuration against a PostgreSQL database at localhost and
 * checks the backend clients it registers. Events must reach the prefixed backend table, a client
 * with an origin must share its origin's instance, two prefixes must work side by side in one
 * schema, and a client without a JDBC URL must become an empty client. Each test has its own
 * random table prefix, and its tables are dropped afterwards.
 */
package com.garnolor.one.event.storage;

import static org.assertj.core.api.Assertions.assertThat;

import com.garnolor.one.event.storage.client.BackendEvent;
import com.garnolor.one.event.storage.client.EmptyEventStorageClient;
import com.garnolor.one.event.storage.client.EventStorageClient;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

class EventStorageClientsTest {
    static final String URL = "jdbc:postgresql://localhost:5432/events";
    /**
     * An instance field, so each test method gets its own prefix. It holds only lowercase letters
     * and digits, since UUID text is lowercase hex, which matches PostgreSQL's folding of unquoted
     * names; this is what lets the information_schema lookup in awaitRows find the table.
     */
    final String prefix = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 10) + "_";

    /**
     * Four backend clients: audit and second have full connection settings with different
     * prefixes, copy only names audit as its origin, and nodb has a user but no jdbc-url.
     */
    final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(EventStorageAutoConfiguration.class))
            .withUserConfiguration(Consumer.class)
            .withPropertyValues(
                    "garnolor.one.event.storage.backend.audit.jdbc-url=" + URL,
                    "garnolor.one.event.storage.backend.audit.user=one",
                    "garnolor.one.event.storage.backend.audit.password=one",
                    "garnolor.one.event.storage.backend.audit.table-prefix=" + prefix,
                    "garnolor.one.event.storage.backend.copy.origin=audit",
                    "garnolor.one.event.storage.backend.second.jdbc-url=" + URL,
                    "garnolor.one.event.storage.backend.second.user=one",
                    "garnolor.one.event.storage.backend.second.password=one",
                    "garnolor.one.event.storage.backend.second.table-prefix=" + prefix + "b_",
                    "garnolor.one.event.storage.backend.nodb.user=one");

    @Configuration
    static class Consumer {
        @Bean
        Clients clients() {
            return new Clients();
        }
    }

    /**
     * Bean names follow type_name, e.g. backend_audit for the backend entry audit; if any of the
     * four is missing, the context fails to start.
     */
    static class Clients {
        @Autowired @Qualifier("backend_audit") EventStorageClient<BackendEvent> audit;
        @Autowired @Qualifier("backend_copy") EventStorageClient<BackendEvent> copy;
        @Autowired @Qualifier("backend_nodb") EventStorageClient<BackendEvent> nodb;
        @Autowired @Qualifier("backend_second") EventStorageClient<BackendEvent> second;
    }

    @Test
    void backendClientStoresEventsAndKeepsGoodRowsOfAFailedBatch() {
        runner.run(context -> {
            Clients clients = context.getBean(Clients.class);
            OffsetDateTime created = OffsetDateTime.parse("2021-04-28T10:00:00Z");
            clients.audit.storeEvent(new BackendEvent("stream-1", "alice", created, "first"));
            // a null stream id fails the batch; the good event is still stored one by one
            clients.audit.storeEvents(List.of(new BackendEvent(null, "bob", created, "bad"),
                    new BackendEvent("stream-2", null, created, "second")));

            // Rows are read ordered by event_id, that is, in insertion order; the null user of
            // stream-2 reads back as the text null after string concatenation.
            List<String> rows = awaitRows(prefix + "backend", 2);
            assertThat(rows).containsExactly("stream-1|alice|" + created.toInstant() + "|first",
                    "stream-2|null|" + created.toInstant() + "|second");
            // copy names audit as its origin and so receives the very same client object.
            assertThat(clients.copy).isSameAs(clients.audit);
        });
    }

    @Test
    void clientsWithTwoPrefixesStoreTheirEventsInASchemaThatHoldsOtherTables() {
        runner.run(context -> {
            // A foreign table with the same prefix is created first, so the schema already holds a
            // table when the clients first write.
            try (Connection c = DriverManager.getConnection(URL, "one", "one")) {
                c.createStatement().execute("create table " + prefix + "other (id int)");
            }
            Clients clients = context.getBean(Clients.class);
            OffsetDateTime created = OffsetDateTime.parse("2021-04-28T10:00:00Z");
            clients.audit.storeEvent(new BackendEvent("stream-1", "alice", created, "first"));
            clients.second.storeEvent(new BackendEvent("stream-2", "bob", created, "second"));

            assertThat(awaitRows(prefix + "backend", 1)).containsExactly("stream-1|alice|" + created.toInstant() + "|first");
            assertThat(awaitRows(prefix + "b_backend", 1)).containsExactly("stream-2|bob|" + created.toInstant() + "|second");
        });
    }

    @Test
    void clientWithoutJdbcUrlDropsEvents() {
        runner.run(context -> {
            Clients clients = context.getBean(Clients.class);
            // nodb has no jdbc-url, so an empty client is registered; storing through it only has
            // to not throw.
            assertThat(clients.nodb).isInstanceOf(EmptyEventStorageClient.class);
            clients.nodb.storeEvent(new BackendEvent("stream-1", "alice", OffsetDateTime.now(), "dropped"));
        });
    }

    @AfterEach
    void dropTables() throws SQLException {
        try (Connection c = DriverManager.getConnection(URL, "one", "one")) {
            // Both prefixes are dropped after every test with if exists, since not every test
            // writes through both clients.
            for (String p : List.of(prefix, prefix + "b_")) {
                c.createStatement().execute("drop table if exists " + p + "backend, " + p + "frontend, " + p + "flyway_schema_history");
            }
            c.createStatement().execute("drop table if exists " + prefix + "other");
        }
    }

    private List<String> awaitRows(String table, int count) throws Exception {
        List<String> rows = new ArrayList<>();
        // Writes run asynchronously, so this polls up to 100 times with 100 ms sleeps, about ten
        // seconds. On timeout it returns what it last read, and the caller's assertion then fails.
        for (int i = 0; i < 100 && rows.size() < count; i++) {
            Thread.sleep(100);
            rows.clear();
            try (Connection c = DriverManager.getConnection(URL, "one", "one")) {
                // The table is created by the first write; until it exists the row query would
                // fail, so the loop simply tries again.
                ResultSet rs = c.createStatement().executeQuery(
                        "select count(*) from information_schema.tables where table_name = '" + table + "'");
                rs.next();
                if (rs.getInt(1) == 0) {
                    continue;
                }
                rs = c.createStatement().executeQuery("select stream_id, user_name, created, message from " + table + " order by event_id");
                while (rs.next()) {
                    // The timestamp is reduced to an Instant so that the offset the driver returns
                    // does not affect the comparison.
                    rows.add(rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getObject(3, OffsetDateTime.class).toInstant()
                            + "|" + rs.getString(4));
                }
            }
        }
        return rows;
    }
}
