package com.garnolor.one.profiling.linear.simple.params.global.domain;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Expanded;

import lombok.Setter;

/**
 * Defaults apply when nothing is configured; setters replace them wholesale.
 */
public class DatetimeParams {
    /**
     * Whether spaces should be removed from data before parsing.
     */
    @Setter
    private boolean removeSpaces = true;

    /**
     * Allowed formats of datetime columns.
     */
    @Setter
    private String[] formats = new String[]{"y/M/d", "y-M-d", "d.M.y", "M/d/y", "M-d-y"};

    /**
     * How many examples of invalid values should be returned for each check run over the whole processed data.
     */
    @Setter
    private int invalidExamplesCount = 10;

    @DisplayPriority(priority = 100)
    public boolean isRemoveSpaces() {
        return removeSpaces;
    }

    @DisplayPriority(priority = 200)
    public int getInvalidExamplesCount() {
        return invalidExamplesCount;
    }

    /**
     * The returned array is the live field, so the default formats can be changed through it.
     */
    @Expanded
    @DisplayPriority(priority = 300)
    public String[] getFormats() {
        return formats;
    }

}
