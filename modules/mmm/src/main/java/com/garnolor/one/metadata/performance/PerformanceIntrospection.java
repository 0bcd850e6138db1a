/*
 * Collects per-thread key/value diagnostics for one call between begin and end, then files them
 * under the current logging correlation id. They go into a bounded, insertion-ordered history that
 * all threads share. Data is recorded only while the feature is enabled and begin has run on the
 * current thread, and null values are dropped. getFinishedCalls drains the history, so each
 * finished call is returned at most once.
 */
package com.garnolor.one.metadata.performance;

import com.garnolor.lib.logging.context.LoggingContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@UtilityClass
public class PerformanceIntrospection {
    private static int callHistorySize = 1;
    private static boolean enabled = false;
    private static ThreadLocal<Map<String, Object>> currentCall = new ThreadLocal<>();
    /**
     * Evicts the oldest entry once size exceeds callHistorySize, so with the default of 1, storing
     * a second call drops the first; a repeated correlation id replaces its earlier entry.
     */
    private static final Map<String, Map<String, Object>> finishedCalls = new LinkedHashMap<String, Map<String, Object>>() {
        @Override
        protected boolean removeEldestEntry(final Map.Entry<String, Map<String, Object>> eldest) {
            return size() > callHistorySize;
        }
    };

    public void enableFeature() {
        enabled = true;
        log.warn("Performance introspection enabled");
    }

    public void disableFeature() {
        enabled = false;
        synchronized (finishedCalls) {
            finishedCalls.clear();
        }
        log.debug("Performance introspection disabled");
    }

    public void setIntrospectionSize(final int callHistorySize) {
        PerformanceIntrospection.callHistorySize = callHistorySize;
    }

    public void begin() {
        currentCall.set(new LinkedHashMap<>());
    }

    public void end() {
        synchronized (finishedCalls) {
            // The enabled flag is not checked here, so a call is filed whenever end runs, with an
            // empty map if nothing was recorded.
            finishedCalls.put(LoggingContext.getCurrentContext().getCorrelationId(), currentCall.get());
        }
        currentCall.remove();
    }

    public void putData(final String key, final Object o) {
        if (enabled && currentCall.get() != null && o != null) {
            currentCall.get().put(key, o);
        }
    }

    public void putData(final String key, final Supplier<Object> supplier) {
        if (enabled && currentCall.get() != null && supplier != null) {
            putData(key, supplier.get());
        }
    }

    public void appendData(final String key, final Object o) {
        if (enabled && currentCall.get() != null && o != null) {
            // Creates the list on the first append to a key, so repeated appends accumulate in
            // call order.
            currentCall.get().putIfAbsent(key, new ArrayList());
            ((List) currentCall.get().get(key)).add(o);
        }
    }

    public void appendData(final String key, final Supplier<Object> supplier) {
        if (enabled && currentCall.get() != null) {
            appendData(key, supplier.get());
        }
    }

    public Map<String, Map<String, Object>> getFinishedCalls() {
        synchronized (finishedCalls) {
            // The copy and the clear happen under one lock, so no concurrent end can add an entry
            // between them that would then be lost.
            Map<String, Map<String, Object>> result = new LinkedHashMap<>(finishedCalls);
            finishedCalls.clear();
            return result;
        }
    }
}
