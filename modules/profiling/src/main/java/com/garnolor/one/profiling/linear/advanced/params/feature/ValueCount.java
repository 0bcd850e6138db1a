/*
 * Option-free settings for a value count on one source: toParams builds a ValueCountParams from
 * only the inherited name and source name, and leaves the context unused.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.ValueCountParams;

@Implementation(GuiNamedParams.class)
public class ValueCount extends GuiWithSingleSourceParams {

    @Override
    public ValueCountParams toParams(ParamsContext context) {
        return new ValueCountParams(name(), sourceName());
    }
}
