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
