package com.garnolor.one.event.storage.db;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.event.storage.EventStorageProperties;
import com.garnolor.one.event.storage.client.BackendEvent;

import java.sql.Connection;
import java.util.regex.Pattern;

import org.jooq.conf.MappedSchema;
import org.jooq.conf.MappedTable;
import org.jooq.conf.RenderMapping;
import org.jooq.conf.Settings;
import org.jooq.exception.DataAccessException;
import org.jooq.impl.DSL;

/**
 * Represents database layer for backend event storage.
 */
public class BackendDbLayer extends DbLayer<BackendEvent> {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(BackendDbLayer.class);

    // semantic logging message ids
    private static final String INSERT_BATCH_ID = "insertBackendEventsInBatch";
    private static final String INSERT_ONE_BY_ONE_ID = "insertBackendEventsOneByOne";

    private final BackendEventTable backendEventTable;
    private final Settings settings;

    /**
     * @param params properties of database storage like JDBC url, user and password
     */
    public BackendDbLayer(EventStorageProperties params) {
        super(params);
        this.backendEventTable = new BackendEventTable(getSchema());
        // Renders the table as prefix plus "backend" whatever schema it sits in, e.g. prefix "ev_"
        // gives table "ev_backend".
        this.settings = new Settings()
            .withRenderMapping(
                new RenderMapping()
                    .withSchemata(
                        new MappedSchema()
                            // applies the table prefix in every schema
                            .withInputExpression(Pattern.compile(".*"))
                            .withTables(
                                new MappedTable()
                                    .withInput(backendEventTable.getName())
                                    .withOutput(params.getTablePrefix() + backendEventTable.getName()))
                    )
            );
    }

    /**
     * Insert events into the database in the batch mode for better performance.
     * If an insert fails, they are saved one by one.
     *
     * @param connection database connection
     * @param batch      batch of events
     * @param eventCount number of events in {@code batch} array
     */
    @Override
    public void insertEvents(Connection connection, BackendEvent[] batch, int eventCount) {
        var dsl = DSL.using(connection, settings);
        // batch insert
        var query = dsl.insertInto(backendEventTable, backendEventTable.getInsertFields())
            .values((String) null, null, null, null);
        // One prepared insert is reused for the whole batch; each bind adds one row, so the
        // placeholder values above only fix the shape and the first is cast to String so the
        // overload resolves.
        var execution = dsl.batch(query);
        // Only the first eventCount slots are read; any entries past it in the array are ignored,
        // and eventCount of zero binds no rows.
        for (int i = 0; i < eventCount; i++) {
            var event = batch[i];
            execution = execution.bind(event.getStreamId(), event.getUser(), event.getCreated(), event.getMessage());
        }
        log.actionId(INSERT_BATCH_ID).start().param("eventCount", eventCount).info();
        try {
            execution.execute();
            log.actionId(INSERT_BATCH_ID).finish().info();
        } catch (DataAccessException ex) {
            log.actionId(INSERT_BATCH_ID).failure().throwable(ex).error();
            // on fail, try inserts one by one
            log.actionId(INSERT_ONE_BY_ONE_ID).start().info();
            for (int i = 0; i < eventCount; i++) {
                var event = batch[i];
                // Each row gets its own try so one bad event is logged and skipped without
                // stopping the rest; failures are never rethrown to the caller.
                try {
                    dsl.insertInto(backendEventTable, backendEventTable.getInsertFields())
                        .values(event.getStreamId(), event.getUser(), event.getCreated(), event.getMessage())
                        .execute();
                } catch (DataAccessException oneByOneEx) {
                    log.messageId(INSERT_ONE_BY_ONE_ID).throwable(oneByOneEx).error();
                }
            }
            log.actionId(INSERT_ONE_BY_ONE_ID).finish().info();
        }
    }

    /**
     * Closes database connection pool.
     */
    @Override
    public void close() {
        // Shuts the whole pool, so connections already handed out stop being usable and
        // getConnection afterwards fails.
        dataSource.close();
    }
}
