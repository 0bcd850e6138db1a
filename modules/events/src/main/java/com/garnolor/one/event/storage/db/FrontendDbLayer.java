package com.garnolor.one.event.storage.db;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.event.storage.EventStorageProperties;
import com.garnolor.one.event.storage.client.FrontendEvent;

import java.sql.Connection;
import java.util.regex.Pattern;

import org.jooq.conf.MappedSchema;
import org.jooq.conf.MappedTable;
import org.jooq.conf.RenderMapping;
import org.jooq.conf.Settings;
import org.jooq.exception.DataAccessException;
import org.jooq.impl.DSL;

/**
 * Represents database layer for frontend event storage.
 */
public class FrontendDbLayer extends DbLayer<FrontendEvent> {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(FrontendDbLayer.class);

    // semantic logging message ids
    private static final String INSERT_BATCH_ID = "insertFrontendEventsInBatch";
    private static final String INSERT_ONE_BY_ONE_ID = "insertFrontendEventsOneByOne";

    private final FrontendEventTable frontendEventTable;
    private final Settings settings;

    /**
     * @param params properties of database storage like JDBC url, user and password
     */
    public FrontendDbLayer(EventStorageProperties params) {
        super(params);
        this.frontendEventTable = new FrontendEventTable(getSchema());
        // Renders the table as prefix plus "frontend" in any schema, e.g. prefix "ev_" gives
        // "ev_frontend".
        this.settings = new Settings()
            .withRenderMapping(
                new RenderMapping()
                    .withSchemata(
                        new MappedSchema()
                            // applies the table prefix in every schema
                            .withInputExpression(Pattern.compile(".*"))
                            .withTables(
                                new MappedTable()
                                    .withInput(frontendEventTable.getName())
                                    .withOutput(params.getTablePrefix() + frontendEventTable.getName()))
                    )
            );

    }

    /**
     * Insert events into the database in the batch mode to improve throughput. If an insert fails, they are saved one by one.
     *
     * @param connection database connection
     * @param batch      batch of events
     * @param eventCount number of events in {@code batch} array
     */
    @Override
    public void insertEvents(Connection connection, FrontendEvent[] batch, int eventCount) {
        var dsl = DSL.using(connection, settings);
        // batch insert
        var query = dsl.insertInto(frontendEventTable, frontendEventTable.getInsertFields())
            .values((String) null, null, null, null, null, null); // set types
        // One prepared insert is reused for the whole batch; each bind adds one row, and the null
        // placeholders only fix the column count of six.
        var execution = dsl.batch(query);
        // Only the first eventCount slots are read; zero binds no rows.
        for (int i = 0; i < eventCount; i++) {
            var event = batch[i];
            // Value order must match FrontendEventTable insertFields: type, session, user,
            // correlation, created, message.
            execution = execution.bind(event.getEventType(), event.getSessionId(), event.getUserId(),
                event.getCorrelationId(), event.getCreated(), event.getMessage());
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
                // Each row gets its own try so one bad event is logged and skipped; errors never
                // reach the caller.
                try {
                    dsl.insertInto(frontendEventTable, frontendEventTable.getInsertFields())
                        .values(event.getEventType(), event.getSessionId(), event.getUserId(), event.getCorrelationId(),
                            event.getCreated(), event.getMessage())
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
        // Shuts the pool; connections from it stop being usable.
        dataSource.close();
    }
}
