package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;

import lombok.Value;

/**
 * Converts values into numbers of the target class (Integer, BigInteger or BigDecimal).
 */
@SuppressWarnings("rawtypes")
@Value
public class NumberParsingParams implements SingleValueTransformationParams {
    ParamName name;
    ParamName sourceName;
    /**
     * A raw Class, which is why rawtypes warnings are suppressed. The test uses BigDecimal.class.
     */
    Class targetClass;
}
