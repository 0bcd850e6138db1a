/*
 * Reports only the data type resolved when the processor was created. process ignores every value,
 * so the result does not depend on which values arrive.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.commons.type.util.DataTypeUtil;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.BasicAnalysisResult;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class BasicAnalysisProcessor implements SingleValueProcessor, ProcessorWithResult {

    private final RuntimeDataType columnType;

    public void process(Object value) {}

    @Override
    public BasicAnalysisResult createResult() {
        // The runtime type is converted to a data type only when the result is built.
        return new BasicAnalysisResult(DataTypeUtil.toDataType(columnType));
    }
}
