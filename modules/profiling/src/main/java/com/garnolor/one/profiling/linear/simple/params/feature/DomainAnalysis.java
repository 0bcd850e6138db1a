package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;
import com.garnolor.dqc.commons.annotations.Implementation;

import lombok.Setter;

/**
 * Perform domain analysis.
 */
@Implementation(ColumnStatistic.class)
public class DomainAnalysis implements ColumnStatistic {
    /**
     * Perform simple enumeration analysis.
     */
    @Setter
    private boolean enumAnalysis = true;

    /**
     * Check if values are numeric.
     */
    @Setter
    private boolean numericAnalysis = true;

    /**
     * Check if values are datetime.
     */
    @Setter
    private boolean datetimeAnalysis = true;

    /**
     * Name of the custom domains from profiler configuration.
     */
    @Setter
    private String[] customDomainNames = new String[] {};

    /**
     * Display priorities order the settings in the configuration view, with lower numbers first:
     * numeric, datetime, enum, then custom domains.
     */
    @DisplayPriority(priority = 100)
    public boolean isNumericAnalysis() {
        return numericAnalysis;
    }

    @DisplayPriority(priority = 200)
    public boolean isDatetimeAnalysis() {
        return datetimeAnalysis;
    }

    @DisplayPriority(priority = 300)
    public boolean isEnumAnalysis() {
        return enumAnalysis;
    }

    /**
     * The array defaults to empty, so without custom domains no custom domain detection is added.
     * A null set through the setter is also skipped by the creator.
     */
    @Expanded
    @DisplayPriority(priority = 400)
    public String[] getCustomDomainNames() {
        return customDomainNames;
    }
}
