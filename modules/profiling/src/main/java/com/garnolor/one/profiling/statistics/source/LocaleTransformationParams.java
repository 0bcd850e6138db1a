package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;

import lombok.Value;

/**
 * Orders text sources by the collation of a locale (falls back to the default locale).
 */
@Value
public class LocaleTransformationParams implements SingleValueTransformationParams {
    ParamName name;
    ParamName sourceName;
    /**
     * Held as text, so no locale is resolved when these params are built.
     */
    String locale;
}
