/*
 * Accepts one message string per call for application logging.
 */
package com.garnolor.one.metadata.logger;

public interface ApplicationLogger {

    void log(final String message);
}
