/*
 * Forwards each application log message to the SLF4J logger at info level.
 */
package com.garnolor.one.metadata.logger;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ApplicationLoggerToSystemLogger implements ApplicationLogger {
    @Override
    public void log(String message) {
        log.info(message);
    }
}
