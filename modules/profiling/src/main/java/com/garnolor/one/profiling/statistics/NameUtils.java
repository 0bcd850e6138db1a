/*
 * Derives statistic names from result class names, and every result's NAME constant uses it.
 */
package com.garnolor.one.profiling.statistics;

import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import lombok.experimental.UtilityClass;

@UtilityClass
public class NameUtils {

    /**
     * Removes every occurrence of "Result" from the simple name, so MaxValuesResult becomes
     * "MaxValues", and a name without that text is returned unchanged.
     */
    public static String fromResultClass(Class<? extends ProfilingResult> clazz) {
        return clazz.getSimpleName().replace("Result", "");
    }
}
