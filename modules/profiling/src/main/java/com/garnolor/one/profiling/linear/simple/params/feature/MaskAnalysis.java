package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.dqc.commons.annotations.Required;

import lombok.Setter;

/**
 * Calculate masks analysis (using named masks).
 */
@Implementation(ColumnStatistic.class)
public class MaskAnalysis implements ColumnStatistic {
    /**
     * Name of the mask used for transformation.
     * Mask should be defined in mask analysis configuration in the project.
     */
    @Setter
    private String maskName;

    /**
     * Defines how many distinct mask values will be collected before we stop collecting new values.
     */
    @Setter
    private int distinctValuesLimit = 100;

    /**
     * Required in configuration, because the creator looks the mask up by this name among the
     * project masks.
     */
    @Required
    @DisplayPriority(priority = 100)
    public String getMaskName() {
        return maskName;
    }

    /**
     * Being a primitive, the limit is never unlimited and defaults to 100 when it is not set.
     */
    @DisplayPriority(priority = 200)
    public int getDistinctValuesLimit() {
        return distinctValuesLimit;
    }
}
