/*
 * Creates uniquely suffixed temporary tables. createTemporaryTable builds a name, wraps the
 * caller's table factory with debug logging, and lets a subclass create the table on its DSL.
 */
package com.garnolor.one.metadata.db;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;

import java.io.Closeable;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.jooq.DSLContext;
import org.jooq.Record;
import org.jooq.Table;

public abstract class TemporaryTablesBase implements Closeable {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(TemporaryTablesBase.class);
    /**
     * Static, so every instance in the JVM draws from this one counter.
     */
    private static final AtomicInteger temporaryTableNo = new AtomicInteger(0);

    public <T extends Table<R>, R extends Record> T createTemporaryTable(Function<String, T> factory) {
        return createTemporaryTableInDsl(
                (dsl, name) -> {
                    T table = factory.apply(name);
                    log.eventId("creatingTemporaryTable")
                            .param("tableName", name)
                            .param("tableClass", table.getClass())
                            .debug();
                    return table;
                }, getTemporaryTableName()
        );
    }

    protected abstract <T extends Table<R>, R extends Record> T createTemporaryTableInDsl(
            BiFunction<DSLContext, String, T> tableFactory,
            String temporaryTableName
    );

    private String getTemporaryTableName() {
        // nextInt(1000) already gives 0 to 999, so Math.abs leaves it unchanged; for example, a
        // draw of 417 with counter value 3 gives "_t417_3".
        return "_t" + Math.abs(ThreadLocalRandom.current().nextInt(1000)) + "_" + temporaryTableNo.incrementAndGet();
    }

}
