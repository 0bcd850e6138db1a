/*
 * Copies one column value from each record, unchanged, into the row slot at resultValueIndex,
 * using a binding prepared by ColumnFactory.
 */
package com.garnolor.one.profiling.linear.expression.source;

import com.garnolor.dqc.model.elements.data.IFormatBinding;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ColumnPreprocessor implements LinearProfilingPreprocessor {

    private final IFormatBinding binding;
    private final int resultValueIndex;

    @Override
    public void populateValues(IRecord sourceRecord, List<Object> resultValues) {
        Object value = binding.get(sourceRecord);
        // set replaces an existing slot, so the row must already hold at least resultValueIndex +
        // 1 entries.
        resultValues.set(resultValueIndex, value);
    }
}
