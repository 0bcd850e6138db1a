/*
 * Base for GUI feature entries: it holds the feature name and lets each subclass convert itself
 * into core NamedParams using a shared ParamsContext.
 */
package com.garnolor.one.profiling.linear.advanced.params;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams.NamedParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;

import lombok.Setter;

/**
 * Base class for GUI named params. Used to construct {@link NamedParams} for a feature.
 */
@Setter
public abstract class GuiNamedParams {

    protected String name;

    @Required
    @DisplayPriority(priority = 100)
    public String getName() {
        return name;
    }

    /**
     * Wraps the raw name in a new ParamName on every call; a null name is passed in unchanged.
     */
    protected ParamName name() {
        return new ParamName(name);
    }

    public abstract NamedParams toParams(ParamsContext context);

}
