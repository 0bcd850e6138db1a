/*
 * Keeps at most a given number of highest values by running MinValuesProcessor with the comparator
 * reversed, so its lowest values are the highest ones.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.MaxValuesResult;
import com.garnolor.one.profiling.statistics.MinValuesResult;

import java.util.Comparator;

/**
 * Processor which store at most given number of highest values.
 */
public class MaxValuesProcessor implements SingleValueProcessor, ProcessorWithResult {

    private final MinValuesProcessor minValuesProcessor;

    public MaxValuesProcessor(Comparator<Object> comparator, int numberOfValues) {
        // Swapping the arguments flips the order: with values 3, 7, 5 and a limit of 2, the inner
        // processor keeps [7, 5].
        Comparator<Object> revertedComparator = (o1, o2) -> comparator.compare(o2, o1);
        this.minValuesProcessor = new MinValuesProcessor(revertedComparator, numberOfValues);
    }

    @Override
    public void process(Object value) {
        minValuesProcessor.process(value);
    }

    @Override
    public MaxValuesResult createResult() {
        MinValuesResult result = minValuesProcessor.createResult();
        // The inner list is already highest first and is passed on unchanged.
        return new MaxValuesResult(result.getSortedValues());
    }
}
