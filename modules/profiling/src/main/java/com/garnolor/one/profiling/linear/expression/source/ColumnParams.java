package com.garnolor.one.profiling.linear.expression.source;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.source.params.ValueSourceParams;

import lombok.Value;

/**
 * A value source that reads one column of the input records.
 */
@Value
public class ColumnParams implements ValueSourceParams {
    /**
     * The name under which this source is registered; column is the input column it reads.
     */
    ParamName name;
    String column;
    RuntimeDataType columnType;
}
