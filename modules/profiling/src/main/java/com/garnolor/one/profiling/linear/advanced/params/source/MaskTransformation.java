/*
 * Configures masking of one source and turns it into MaskTransformationParams.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.source.MaskTransformationParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
@Getter
@Setter
public class MaskTransformation extends GuiWithSingleSourceParams {
    private String maskName;

    @Override
    public MaskTransformationParams toParams(ParamsContext context) {
        // Only the mask's name is stored; the mask itself is looked up through the context when
        // the parameters are built.
        return new MaskTransformationParams(name(), sourceName(), context.getMask(maskName));
    }
}
