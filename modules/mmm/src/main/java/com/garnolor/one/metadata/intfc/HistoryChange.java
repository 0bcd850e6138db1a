package com.garnolor.one.metadata.intfc;

/**
 * Information about the change. Author and Timestamp.
 */
public interface HistoryChange extends Change {

    HistoryChangeNumber getHistoryChangeNumber();

    /**
     * A change number, ordered by its long value.
     */
    interface HistoryChangeNumber extends Comparable<HistoryChangeNumber> {

        /**
         * Boxed, but compareTo unboxes it, so a null here fails with a NullPointerException.
         */
        Long asLong();

        @Override
        default int compareTo(HistoryChangeNumber o) {
            // Only the long value counts, so two implementations with equal numbers compare as
            // equal.
            return Long.compare(asLong(), o.asLong());
        }
    }
}
