/*
 * Configures parsing of date-time values from one source, with spaces removed by default and a
 * list of accepted formats, and turns it into DatetimeParsingParams.
 */
package com.garnolor.one.profiling.linear.advanced.params.source;

import com.garnolor.dqc.commons.annotations.Implementation;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.GuiWithSingleSourceParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.statistics.source.DatetimeParsingParams;

import java.util.Arrays;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

@Implementation(GuiNamedParams.class)
@Getter
@Setter
public class DatetimeParsing extends GuiWithSingleSourceParams {
    private boolean removeSpaces = true;
    private String[] formats;

    @Override
    public DatetimeParsingParams toParams(ParamsContext context) {
        // The formats array must be set before conversion, because Arrays.stream fails on null;
        // collecting into a set drops duplicate formats and does not keep their order.
        return new DatetimeParsingParams(name(), sourceName(), removeSpaces, Arrays.stream(formats).collect(Collectors.toSet()));
    }
}
