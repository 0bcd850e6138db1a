/*
 * Stand-in for the maker's semantic logging library: collects the id, the named parameters and a throwable of
 * one message and writes it through SLF4J at the level its last call names.
 */
package com.garnolor.lib.logging.semanticlogger.core.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.Logger;

public class LogMessageBuilder {

    private final Logger logger;
    private final String kind;
    private final String id;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Throwable throwable;

    LogMessageBuilder(Logger logger, String kind, String id) {
        this.logger = logger;
        this.kind = kind;
        this.id = id;
    }

    public LogMessageBuilder param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public LogMessageBuilder param(String name, Supplier<?> value) {
        params.put(name, value);
        return this;
    }

    /**
     * Marks the message as the start of the action it names; {@link #finish()} and {@link #failure()} mark its end.
     */
    public LogMessageBuilder start() {
        return param("phase", "start");
    }

    public LogMessageBuilder finish() {
        return param("phase", "finish");
    }

    public LogMessageBuilder failure() {
        return param("phase", "failure");
    }

    /**
     * Gives the action a fresh group id, shared by what it logs while it runs.
     */
    public LogMessageBuilder groupId() {
        return param("groupId", java.util.UUID.randomUUID().toString());
    }

    /**
     * Runs the action now and adds its duration; a failure is logged as an error and rethrown. The level call that
     * follows logs the action.
     */
    public LogMessageBuilder run(Runnable action) {
        return run(() -> {
            action.run();
            return null;
        }).builder;
    }

    /**
     * Runs the action now; the result's level call logs it and returns the action's value.
     */
    public <T> ActionResult<T> run(Supplier<T> action) {
        long start = System.nanoTime();
        try {
            T value = action.get();
            param("durationMs", (System.nanoTime() - start) / 1_000_000);
            return new ActionResult<>(this, value);
        } catch (RuntimeException e) {
            param("durationMs", (System.nanoTime() - start) / 1_000_000);
            failure().throwable(e).error();
            throw e;
        }
    }

    /**
     * The outcome of an action run through {@link #run(Supplier)}.
     */
    public static class ActionResult<T> {
        private final LogMessageBuilder builder;
        private final T value;

        ActionResult(LogMessageBuilder builder, T value) {
            this.builder = builder;
            this.value = value;
        }

        /**
         * The duration is always logged; kept for the callers that ask for it.
         */
        public ActionResult<T> duration() {
            return this;
        }

        public ActionResult<T> param(String name, Object value) {
            builder.param(name, value);
            return this;
        }

        public T trace() {
            builder.trace();
            return value;
        }

        public T debug() {
            builder.debug();
            return value;
        }

        public T info() {
            builder.info();
            return value;
        }

        public T warn() {
            builder.warn();
            return value;
        }
    }

    public LogMessageBuilder throwable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public void trace() {
        if (logger.isTraceEnabled()) {
            logger.trace(message(), throwable);
        }
    }

    public void debug() {
        if (logger.isDebugEnabled()) {
            logger.debug(message(), throwable);
        }
    }

    public void info() {
        if (logger.isInfoEnabled()) {
            logger.info(message(), throwable);
        }
    }

    public void warn() {
        if (logger.isWarnEnabled()) {
            logger.warn(message(), throwable);
        }
    }

    public void error() {
        logger.error(message(), throwable);
    }

    private String message() {
        StringBuilder sb = new StringBuilder(kind).append('=').append(id);
        params.forEach((name, value) -> sb.append(' ').append(name).append('=')
                .append(value instanceof Supplier ? ((Supplier<?>) value).get() : value));
        return sb.toString();
    }
}
