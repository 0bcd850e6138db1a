/*
 * Contract for a change expressed as additions and deletions, which can be applied to a value and
 * merged with other diffs.
 */
package com.garnolor.one.metadata.policy;

public interface Diff<T> {

    T additions();
    T deletions();

    T apply(T t);

    Diff<T> merge(Diff<T> diff);

    boolean isEmpty();

    default String asString() {
        return "+" + additions().toString() + " -" + deletions().toString();
    }
}
