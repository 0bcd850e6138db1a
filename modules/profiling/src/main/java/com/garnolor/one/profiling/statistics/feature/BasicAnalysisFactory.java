/*
 * Creates basic-analysis processors lazily. The no-argument createProcessor wraps this factory in
 * a LazyInitializingProcessor, and createProcessor(Object) fixes the column type from the value it
 * is given.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.one.profiling.linear.core.feature.processing.LazyInitializingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.statistics.util.ColumnTypeUtils;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

@NoArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class BasicAnalysisFactory implements SingleValueProcessor.Factory, LazyInitializingProcessor.DelegateFactory {

    @Override
    public SingleValueProcessor createProcessor() {
        return new LazyInitializingProcessor(this);
    }

    @Override
    public SingleValueProcessor createProcessor(Object value) {
        // The type is taken from this one value only, and the processor never updates it
        // afterwards.
        RuntimeDataType columnType = ColumnTypeUtils.getColumnType(value);
        return new BasicAnalysisProcessor(columnType);
    }
}
