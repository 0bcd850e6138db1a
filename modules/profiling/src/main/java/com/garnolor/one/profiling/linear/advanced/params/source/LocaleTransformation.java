/*
 * Configures a locale setting for one source and turns it into LocaleTransformationParams.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.source.LocaleTransformationParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
@Getter
@Setter
public class LocaleTransformation extends GuiWithSingleSourceParams {
    /**
     * Used as the locale unless another string is set; it is passed on as a string and is not
     * checked here.
     */
    private String locale = "en_US";

    @Override
    public LocaleTransformationParams toParams(ParamsContext context) {
        return new LocaleTransformationParams(name(), sourceName(), locale);
    }
}
