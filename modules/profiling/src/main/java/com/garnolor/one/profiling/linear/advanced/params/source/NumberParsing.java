/*
 * Configures parsing of numbers from one source and turns it into NumberParsingParams, whose
 * target is given as a Java type class.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.dqc.commons.type.FloatType;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.source.NumberParsingParams;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
@Getter
@Setter
public class NumberParsing extends GuiWithSingleSourceParams {
    /**
     * A float result type unless another data type is set.
     */
    private DataType resultType = new FloatType();

    @Override
    public NumberParsingParams toParams(ParamsContext context) {
        // The data type is converted to its enum constant and then to the class that the parsing
        // parameters expect.
        return new NumberParsingParams(name(), sourceName(), resultType.toEnum().getTypeClass());
    }
}
