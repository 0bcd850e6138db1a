package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;

import java.util.Set;

import lombok.Value;

/**
 * Parses text into dates with the first matching format (DateTimeFormatter patterns).
 */
@Value
public class DatetimeParsingParams implements SingleValueTransformationParams {
    ParamName name;
    ParamName sourceName;
    /**
     * With true, "2021 - 02 - 04" parses under "y-M-d", as the test shows.
     */
    boolean removeSpaces;
    Set<String> formats;
}
