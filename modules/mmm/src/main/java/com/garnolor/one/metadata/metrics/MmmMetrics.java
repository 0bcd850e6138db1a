package com.garnolor.one.metadata.metrics;

import lombok.experimental.UtilityClass;

@UtilityClass
public class MmmMetrics {
    private final String MMM_METER_PREFIX = "garnolor.one.mmm";

    /**
     * Prefixes the given name, e.g. "requests" becomes "garnolor.one.mmm.requests".
     */
    public static String meterName(final String meterName) {
        return String.format("%s.%s", MMM_METER_PREFIX, meterName);
    }
}
