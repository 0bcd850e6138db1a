package com.garnolor.one.profiling.linear.simple.params.global.domain;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;

import lombok.Setter;

/**
 * The datetime, number and enum param objects have no setters, so they are always the defaults
 * created here and are configured through their getters.
 */
public class DomainParams {
    /**
     * Parameters regarding detection and validation of the datetime column
     * - accepted formats
     * - invalid examples limit
     */
    private DatetimeParams datetimeParams = new DatetimeParams();

    /**
     * Parameters regarding detection and validation of the number column
     * - invalid examples limit
     */
    private NumberParams numberParams = new NumberParams();

    /**
     * Parameters regarding detection of the enum column
     * - distinct values limit
     */
    private EnumParams enumParams = new EnumParams();


    /**
     * Each item specifies a custom domain with a name and DQC condition.
     */
    @Setter
    private CustomDomainParams[] customDomainParams = new CustomDomainParams[0];

    @DisplayPriority(priority = 100)
    public DatetimeParams getDatetimeParams() {
        return datetimeParams;
    }

    @DisplayPriority(priority = 200)
    public NumberParams getNumberParams() {
        return numberParams;
    }

    @DisplayPriority(priority = 300)
    public EnumParams getEnumParams() {
        return enumParams;
    }

    /**
     * Defaults to an empty array rather than null, so callers can iterate without a check unless
     * the setter passes null.
     */
    @Expanded
    @DisplayPriority(priority = 400)
    public CustomDomainParams[] getCustomDomainParams() {
        return customDomainParams;
    }

}
