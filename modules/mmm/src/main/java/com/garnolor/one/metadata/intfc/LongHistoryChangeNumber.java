/*
 * Holds a history change number as a primitive long; comparison uses the interface's ordering by
 * value.
 */
package com.garnolor.one.metadata.intfc;

import lombok.Value;

/**
 * History change number as a long.
 */
@Value
public class LongHistoryChangeNumber implements HistoryChange.HistoryChangeNumber {

    long number;

    @Override
    public Long asLong() {
        return number;
    }

    public static LongHistoryChangeNumber of(Long number) {
        // A null Long gives null rather than an instance.
        if (number == null) {
            return null;
        }
        return new LongHistoryChangeNumber(number);
    }

    public static LongHistoryChangeNumber of(long number) {
        return new LongHistoryChangeNumber(number);
    }
}
