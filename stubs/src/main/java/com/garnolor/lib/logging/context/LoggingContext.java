/*
 * Stand-in for the maker's logging-context library: the correlation id, the authenticated user and free
 * properties of the work a thread is doing, kept per thread and mirrored into the SLF4J MDC.
 */
package com.garnolor.lib.logging.context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.MDC;

public class LoggingContext {

    private static final ThreadLocal<LoggingContext> CURRENT = ThreadLocal.withInitial(LoggingContext::new);

    private String correlationId = UUID.randomUUID().toString();
    private String authenticatedUser;
    private Map<String, String> properties = new HashMap<>();

    public static LoggingContext getCurrentContext() {
        return CURRENT.get();
    }

    /**
     * Makes the given context the current one of this thread; null clears it.
     */
    public static void setCurrentContext(LoggingContext context) {
        if (context == null) {
            CURRENT.remove();
            MDC.clear();
        } else {
            CURRENT.set(context);
            context.toMdc();
        }
    }

    public LoggingContext copy() {
        LoggingContext copy = new LoggingContext();
        copy.correlationId = correlationId;
        copy.authenticatedUser = authenticatedUser;
        copy.properties = properties == null ? null : new HashMap<>(properties);
        return copy;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
        toMdc();
    }

    public String getAuthenticatedUser() {
        return authenticatedUser;
    }

    public void setAuthenticatedUser(String authenticatedUser) {
        this.authenticatedUser = authenticatedUser;
        toMdc();
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    private void toMdc() {
        if (CURRENT.get() != this) {
            return;
        }
        putMdc("correlationId", correlationId);
        putMdc("user", authenticatedUser);
    }

    private static void putMdc(String key, String value) {
        if (value == null) {
            MDC.remove(key);
        } else {
            MDC.put(key, value);
        }
    }
}
