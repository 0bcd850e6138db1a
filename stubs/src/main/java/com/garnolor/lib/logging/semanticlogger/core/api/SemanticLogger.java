/*
 * Stand-in for the maker's semantic logging library: a logger that names each message by an id and takes
 * named parameters. It writes through SLF4J.
 */
package com.garnolor.lib.logging.semanticlogger.core.api;

import org.slf4j.Logger;

public class SemanticLogger {

    private final Logger logger;

    SemanticLogger(Logger logger) {
        this.logger = logger;
    }

    public LogMessageBuilder messageId(String messageId) {
        return new LogMessageBuilder(logger, "messageId", messageId);
    }

    public LogMessageBuilder eventId(String eventId) {
        return new LogMessageBuilder(logger, "eventId", eventId);
    }

    public LogMessageBuilder actionId(String actionId) {
        return new LogMessageBuilder(logger, "actionId", actionId);
    }

    public LogMessageBuilder groupId(String groupId) {
        return new LogMessageBuilder(logger, "groupId", groupId);
    }

    public void trace(String message) {
        logger.trace(message);
    }

    public void debug(String message) {
        logger.debug(message);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void warn(String message) {
        logger.warn(message);
    }

    public void warn(String message, Throwable t) {
        logger.warn(message, t);
    }

    public void error(String message) {
        logger.error(message);
    }

    public void error(String message, Throwable t) {
        logger.error(message, t);
    }

    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }
}
