/*
 * Logs the name of each jOOQ execution callback at debug level as it fires, tracing the lifecycle
 * of every query. Start comes first, then render, prepare, bind, execute, out and fetch, with
 * result and record events nested inside fetch, and end comes last; exception and warning can fire
 * along the way. The listener keeps no state and never reads the context, so the log shows only
 * which events fired and in what order, not the SQL or its values.
 */
package com.garnolor.one.metadata.performance;

import lombok.extern.slf4j.Slf4j;

import org.jooq.ExecuteContext;
import org.jooq.ExecuteListener;

@Slf4j
public class JooqLifecycleLoggingListener implements ExecuteListener {

    @Override
    public void start(ExecuteContext ctx) {
        log.debug("start");
    }

    @Override
    public void renderStart(ExecuteContext ctx) {
        log.debug("renderStart");
    }

    @Override
    public void renderEnd(ExecuteContext ctx) {
        log.debug("renderEnd");
    }

    @Override
    public void prepareStart(ExecuteContext ctx) {
        log.debug("prepareStart");
    }

    @Override
    public void prepareEnd(ExecuteContext ctx) {
        log.debug("prepareEnd");
    }

    @Override
    public void bindStart(ExecuteContext ctx) {
        log.debug("bindStart");
    }

    @Override
    public void bindEnd(ExecuteContext ctx) {
        log.debug("bindEnd");
    }

    @Override
    public void executeStart(ExecuteContext ctx) {
        log.debug("executeStart");
    }

    @Override
    public void executeEnd(ExecuteContext ctx) {
        log.debug("executeEnd");
    }

    /**
     * Brackets reading OUT parameter values after a stored procedure call.
     */
    @Override
    public void outStart(ExecuteContext ctx) {
        log.debug("outStart");
    }

    @Override
    public void outEnd(ExecuteContext ctx) {
        log.debug("outEnd");
    }

    @Override
    public void fetchStart(ExecuteContext ctx) {
        log.debug("fetchStart");
    }

    @Override
    public void resultStart(ExecuteContext ctx) {
        log.debug("resultStart");
    }

    /**
     * recordStart and recordEnd fire once for each fetched record, so a large result set produces
     * two debug lines per row.
     */
    @Override
    public void recordStart(ExecuteContext ctx) {
        log.debug("recordStart");
    }

    @Override
    public void recordEnd(ExecuteContext ctx) {
        log.debug("recordEnd");
    }

    @Override
    public void resultEnd(ExecuteContext ctx) {
        log.debug("resultEnd");
    }

    @Override
    public void fetchEnd(ExecuteContext ctx) {
        log.debug("fetchEnd");
    }

    @Override
    public void end(ExecuteContext ctx) {
        log.debug("end");
    }

    /**
     * Fires when execution throws; the message names only the event, since the exception itself is
     * not logged.
     */
    @Override
    public void exception(ExecuteContext ctx) {
        log.debug("exception");
    }

    @Override
    public void warning(ExecuteContext ctx) {
        // Fires when the JDBC driver reports SQL warnings.
        log.debug("warning");
    }

}
