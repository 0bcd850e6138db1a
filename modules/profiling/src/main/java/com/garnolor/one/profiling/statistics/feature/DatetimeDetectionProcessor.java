package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate.TransformedValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.statistics.DatetimeDetectionResult;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * Counts how many source values parsed as dates, keeps examples of those that did not, and notes
 * whether any parsed date has a time of day (other than midnight in the default time zone).
 */
public class DatetimeDetectionProcessor implements TransformedValueProcessor, ProcessorWithResult {

    private final ValidValuesExamples examplesKeeper;
    private boolean hasTime = false;

    public DatetimeDetectionProcessor(int invalidExamplesCount) {
        this.examplesKeeper = new ValidValuesExamples(invalidExamplesCount);
    }

    @Override
    public void process(Object sourceValue, Object transformedValue) {
        boolean valid = examplesKeeper.add(sourceValue, transformedValue);
        // Once a time of day is found, later dates are not inspected, and the flag never returns
        // to false.
        if (!valid || hasTime) return;
        // The cast holds only while the datetime parsing yields Date values. The time is read in
        // the JVM default zone, so the same instant can give a different answer elsewhere.
        LocalTime time = ((Date) transformedValue).toInstant().atZone(ZoneId.systemDefault()).toLocalTime();
        // A date at exactly midnight counts as date only. For example, "2021-02-03" parsed with
        // "y-M-d" leaves hasTime false.
        if (!LocalTime.MIDNIGHT.equals(time)) {
            hasTime = true;
        }
    }

    @Override
    public DatetimeDetectionResult createResult() {
        return new DatetimeDetectionResult(
                examplesKeeper.getValidCount(),
                examplesKeeper.getInvalidCount(),
                examplesKeeper.getTotalCount(),
                examplesKeeper.getInvalidExamples(),
                hasTime
        );
    }
}
