/*
 * Adds one required source column name to a GUI feature entry, exposed raw for the GUI and as a
 * ParamName for subclass conversion.
 */
package com.garnolor.one.profiling.linear.advanced.params;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;

import lombok.Setter;

/**
 * {@link GuiNamedParams} with a single input source.
 */
@Setter
public abstract class GuiWithSingleSourceParams extends GuiNamedParams {

    protected String sourceName;

    @Required
    @DisplayPriority(priority = 10000)
    public String getSourceName() {
        return sourceName;
    }

    /**
     * Builds a fresh ParamName from the current field value on each call.
     */
    protected ParamName sourceName() {
        return new ParamName(sourceName);
    }

}
