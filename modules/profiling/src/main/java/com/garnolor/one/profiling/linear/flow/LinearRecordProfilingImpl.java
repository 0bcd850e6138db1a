/*
 * Runs every preprocessor over a record to fill one shared row, then passes the record and the row
 * to the wrapped LinearProfiling, which also supplies the results.
 */
package com.garnolor.one.profiling.linear.flow;

import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;

import java.util.Arrays;
import java.util.List;

public class LinearRecordProfilingImpl implements LinearRecordProfiling {

    private final LinearProfiling profiling;

    private final List<LinearProfilingPreprocessor> preprocessors;
    private final List<Object> preprocessedRow;

    public LinearRecordProfilingImpl(LinearProfiling profiling, List<LinearProfilingPreprocessor> preprocessors) {
        this.profiling = profiling;
        this.preprocessors = preprocessors;

        // This is a fixed-size list of nulls with one slot per preprocessor; for example, three
        // preprocessors give [null, null, null]. Calling set works, but add would throw.
        this.preprocessedRow = Arrays.asList(new Object[preprocessors.size()]);
    }

    @Override
    public void processRecord(IRecord record) {
        List<Object> transformedValues = convertRecord(record);
        profiling.processValues(record, transformedValues);
    }

    private List<Object> convertRecord(IRecord record) {
        // The same list is overwritten for each record and then handed on, so any reference kept
        // to it will show the next record's values.
        preprocessors.forEach(preprocessor -> preprocessor.populateValues(record, preprocessedRow));
        return preprocessedRow;
    }

    @Override
    public LinearProfilingResults createResults() {
        return profiling.createResults();
    }
}
