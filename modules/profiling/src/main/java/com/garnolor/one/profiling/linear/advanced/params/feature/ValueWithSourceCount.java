/*
 * Option-free settings for a value-with-source count on one source. toParams builds a
 * ValueWithSourceCountParams from the inherited name and source name and returns it as
 * LinearProfilingFeatureParams.NamedParams, which makes that class a subtype of it. The context is
 * ignored.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.statistics.feature.ValueWithSourceCountParams;

@Implementation(GuiNamedParams.class)
public class ValueWithSourceCount extends GuiWithSingleSourceParams {

    @Override
    public LinearProfilingFeatureParams.NamedParams toParams(ParamsContext context) {
        return new ValueWithSourceCountParams(name(), sourceName());
    }
}
