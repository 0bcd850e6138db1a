/*
 * Parameters of the string-length transformation: the name of the produced length and the source
 * whose text it measures.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;

import lombok.Value;

/**
 * The length of text values.
 */
@Value
public class StringLengthTransformationParams implements SingleValueTransformationParams {
    ParamName name;
    ParamName sourceName;
}
