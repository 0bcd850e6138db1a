/*
 * Fans each message out to every delegate in array order; an exception thrown by one delegate
 * stops the rest.
 */
package com.garnolor.one.metadata.logger;

import java.util.stream.Stream;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ApplicationComposedLogger implements ApplicationLogger {
    private final ApplicationLogger[] delegates;

    @Override
    public void log(String message) {
        Stream.of(delegates).forEach(logger -> logger.log(message));
    }
}
