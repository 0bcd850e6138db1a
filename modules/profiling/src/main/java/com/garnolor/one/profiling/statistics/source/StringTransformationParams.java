/*
 * Parameters of the text transformation: the name of the produced text and the source it converts.
 */
package com.garnolor.one.profiling.statistics.source;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.SingleValueTransformationParams;

import lombok.Value;

/**
 * Values as text.
 */
@Value
public class StringTransformationParams implements SingleValueTransformationParams {
    ParamName name;
    ParamName sourceName;
}
