package com.garnolor.one.profiling.linear.core.source.processing;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.common.processing.ConsumersContext;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * <p>
 * Preprocessor decorator ensuring that the delegate is not populated if
 * there is no consumer for the value provided by it.
 *
 */
@RequiredArgsConstructor
public class ConsumersAwarePreprocessorDecorator implements LinearProfilingPreprocessor {

    private final int resultValueIndex;
    private final ConsumersContext consumersContext;
    @Getter
    private final LinearProfilingPreprocessor delegate;

    @Override
    public void populateValues(IRecord sourceRecord, List<Object> resultValues) {
        if (shouldPopulate()) {
            delegate.populateValues(sourceRecord, resultValues);
        } else {
            // The slot is cleared so a value left from an earlier record is not passed on when
            // nothing consumes it.
            resultValues.set(resultValueIndex, null);
        }
    }

    /**
     * The count is read on every record, so consumers registered after construction are taken into
     * account.
     */
    private boolean shouldPopulate() {
        return consumersContext.getConsumersCount() > 0;
    }

}
