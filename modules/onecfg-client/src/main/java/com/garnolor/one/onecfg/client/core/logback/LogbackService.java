package com.garnolor.one.onecfg.client.core.logback;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.util.ContextInitializer;
import ch.qos.logback.core.joran.spi.JoranException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.slf4j.LoggerFactory;

/**
 * Applies the logback configuration received from the server on top of the application's default one.
 */
public class LogbackService {

    /**
     * Restores the default configuration, then applies the given logback XML as an extension of it.
     */
    public void applyExtension(String content) throws LogbackException {
        // Resetting first means each call replaces the previous extension instead of stacking onto
        // it.
        LoggerContext context = resetToDefaultConfiguration();
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(context);
        try {
            // A null content throws after the reset, which leaves only the default configuration
            // in place.
            configurator.doConfigure(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        } catch (JoranException e) {
            throw new LogbackException("Cannot apply logback configuration", e);
        }
    }

    /**
     * Drops the applied configuration and configures logback as at start (logback-test.xml, logback.xml or the
     * basic console configuration).
     */
    public LoggerContext resetToDefaultConfiguration() throws LogbackException {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // reset drops all appenders and levels, so until autoConfig finishes nothing is logged.
        context.reset();
        try {
            new ContextInitializer(context).autoConfig();
        } catch (JoranException e) {
            throw new LogbackException("Cannot restore the default logback configuration", e);
        }
        return context;
    }

    /**
     * Checked, unlike InvalidConfiguration, so callers have to handle a configuration that could
     * not be applied.
     */
    public static class LogbackException extends Exception {
        public LogbackException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
