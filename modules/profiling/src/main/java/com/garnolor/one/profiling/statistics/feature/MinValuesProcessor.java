package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.MinValuesResult;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Processor which store at most give number of lowest values.
 */
public class MinValuesProcessor implements SingleValueProcessor, ProcessorWithResult {

    private final int numberOfValues;
    private final Comparator<Object> comparator;
    /**
     * Holds a duplicate-free ascending list in indices 0 to lastValueIndex; lastValueIndex is -1
     * while the list is empty.
     */
    private final Object[] sortedValues;
    private int lastValueIndex = -1;

    public MinValuesProcessor(Comparator<Object> comparator, int numberOfValues) {
        this.numberOfValues = numberOfValues;
        this.comparator = comparator;
        this.sortedValues = new Object[numberOfValues];
    }

    /**
     * Processing value.
     * <p>
     * {@code null} values is ignored.
     * <p>
     * If value is equal to values stored in processor, it is not added again.
     */
    @Override
    public void process(Object value) {
        if (value == null) {
            return;
        }
        if (lastValueIndex == -1) {
            addBiggerValue(value);
            return;
        }
        // Comparing with the largest stored value first means values greater than it only ever
        // need an append.
        Object lastValue = sortedValues[lastValueIndex];
        int valueComparison = comparator.compare(value, lastValue);
        if (valueComparison < 0) {
            // A value that compares equal to the largest stored value falls through both branches
            // and is dropped.
            addSmallerValue(value);
        } else if (valueComparison > 0) {
            addBiggerValue(value);
        }
    }

    private void addBiggerValue(Object value) {
        // When the array is full, a value larger than every stored value is discarded.
        if (lastValueIndex < numberOfValues - 1) {
            lastValueIndex++;
            sortedValues[lastValueIndex] = value;
        }
    }

    private void addSmallerValue(Object value) {
        // The loop always finds a position, because the caller guarantees the value is smaller
        // than the last stored element.
        for (int i = 0; i <= lastValueIndex; i++) {
            Object currentValue = sortedValues[i];
            int valueComparison = comparator.compare(value, currentValue);
            if (valueComparison == 0) {
                // do not add this value
                return;
            } else if (valueComparison < 0) {
                // new value is smaller than current (i-th) value => insert new value before it
                moveValues(i);
                sortedValues[i] = value;
                return;
            }
        }
    }

    /* last value will be lost (if lastValueIndex == numberOfValues - 1) */
    private void moveValues(int fromIndex) {
        // The array grows only while there is room. When it is full, the shift overwrites the
        // largest value. Example with n=3 holding [1,4,7]: adding 2 gives [1,2,4].
        if (lastValueIndex < numberOfValues - 1) {
            lastValueIndex++;
        }
        //move array one index up
        System.arraycopy(sortedValues, fromIndex, sortedValues, fromIndex + 1, lastValueIndex - fromIndex);
    }

    @Override
    public MinValuesResult createResult() {
        // Null slots are unused capacity; filtering them leaves only the stored values.
        List<Object> sortedList = Arrays.stream(sortedValues)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        return new MinValuesResult(sortedList);
    }

}
