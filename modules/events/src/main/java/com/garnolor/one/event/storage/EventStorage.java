package com.garnolor.one.event.storage;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.event.storage.EventStorageConfigurationProperties.EventStorageClientProperties;
import com.garnolor.one.event.storage.client.Event;
import com.garnolor.one.event.storage.db.DbLayer;
import com.garnolor.one.event.storage.db.DbLayerFactory;

import java.beans.PropertyVetoException;
import java.lang.reflect.Array;
import java.sql.Connection;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.configuration.FluentConfiguration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Stores events of one client: each call queues its events as one batch on the executor, which writes it through
 * the client's {@link DbLayer}. Before the first write the {@code db.migration} migrations create the client's
 * tables, named with its table prefix.
 *
 * @param <E> event type
 */
public class EventStorage<E extends Event> {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(EventStorage.class);

    private final EventStorageClientProperties properties;
    private final ThreadPoolTaskExecutor executor;
    private final DbLayer<E> dbLayer;
    private final Class<E> eventClass;
    /**
     * Set only after migrate() returns, so a failed migration is tried again with the next batch.
     */
    private volatile boolean migrated;

    public EventStorage(EventStorageClientProperties properties, ThreadPoolTaskExecutor executor,
                        DbLayerFactory<E> dbLayerFactory, Class<E> eventClass) {
        this.properties = properties;
        this.executor = executor;
        this.eventClass = eventClass;
        try {
            // The factory's checked PropertyVetoException becomes an unchecked one, so a bad pool
            // setting fails construction.
            this.dbLayer = dbLayerFactory.createDbLayer(properties);
        } catch (PropertyVetoException e) {
            throw new IllegalStateException("Failed to create event database layer", e);
        }
    }

    public void storeEvent(E event) {
        storeEvents(List.of(event));
    }

    public void storeEvents(Collection<E> events) {
        // An empty collection queues no task.
        if (events.isEmpty()) {
            return;
        }
        @SuppressWarnings("unchecked")
        E[] batch = events.toArray((E[]) Array.newInstance(eventClass, events.size()));
        executor.execute(() -> write(batch));
    }

    /**
     * Lets the queued batches finish, then closes the connection pool.
     */
    public void stop() {
        // Both settings must be in place before shutdown(), which then blocks up to 30 seconds for
        // queued batches. The pool is closed last so that those batches can still get connections.
        executor.setWaitForTasksToCompleteOnShutdown(true);
        executor.setAwaitTerminationSeconds(30);
        executor.shutdown();
        dbLayer.close();
    }

    private void write(E[] batch) {
        try (Connection connection = dbLayer.getConnection()) {
            // A null connection drops the batch with only a warning.
            if (connection == null) {
                log.messageId("eventsDropped").param("eventCount", batch.length).warn();
                return;
            }
            migrate();
            dbLayer.insertEvents(connection, batch, batch.length);
        } catch (Exception e) {
            // Failures, including a failed migration, are logged and not rethrown. The batch is
            // not retried.
            log.messageId("storeEvents").param("eventCount", batch.length).throwable(e).error();
        }
    }

    /**
     * Synchronized so that concurrent batches run the migrations only once.
     */
    private synchronized void migrate() {
        if (migrated) {
            return;
        }
        // A null prefix counts as empty, which gives unprefixed table names.
        String prefix = properties.getTablePrefix() == null ? "" : properties.getTablePrefix();
        // Each prefix has its own history table, so the schema may already hold other tables: such a schema is
        // baselined at the default version 1, below the first migration, which therefore still runs.
        FluentConfiguration configuration = Flyway.configure(getClass().getClassLoader())
                .dataSource(properties.getJdbcUrl(), properties.getUser(), properties.getPassword())
                .table(prefix + "flyway_schema_history")
                .baselineOnMigrate(true)
                .placeholders(Map.of("TABLE_PREFIX", prefix));
        if (properties.getSchema() != null && !properties.getSchema().isEmpty()) {
            configuration.schemas(properties.getSchema());
        }
        configuration.load().migrate();
        migrated = true;
    }
}
