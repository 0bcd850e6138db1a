/*
 * Option-free settings for a fingerprint feature on one source: toParams wraps only the inherited
 * name and source name in a FingerprintParams, and the context is ignored.
 */
package com.garnolor.one.profiling.linear.advanced.params.feature;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.feature.FingerprintParams;

@Implementation(GuiNamedParams.class)
public class Fingerprint extends GuiWithSingleSourceParams {

    @Override
    public FingerprintParams toParams(ParamsContext context) {
        return new FingerprintParams(name(), sourceName());
    }
}
