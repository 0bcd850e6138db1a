/*
 * Stand-in for the maker's semantic logging library: hands out SemanticLoggers over SLF4J loggers.
 */
package com.garnolor.lib.logging.semanticlogger.core.api;

import org.slf4j.LoggerFactory;

public final class SemanticLoggerFactory {

    private SemanticLoggerFactory() {
    }

    public static SemanticLogger getLogger(Class<?> clazz) {
        return new SemanticLogger(LoggerFactory.getLogger(clazz));
    }

    public static SemanticLogger getLogger(String name) {
        return new SemanticLogger(LoggerFactory.getLogger(name));
    }
}
