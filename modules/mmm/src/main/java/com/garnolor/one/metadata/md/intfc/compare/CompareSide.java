/*
 * Names the two sides of a comparison, each with a one-letter alias. Callers can pick one side's
 * value either from a left/right holder or from two values passed in.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum CompareSide {
    LEFT("l"),
    RIGHT("r");

    @Getter
    private final String alias;

    public interface HasLeftRight<T> {
        T getLeft();
        T getRight();
        /**
         * Lets code that holds a side read the matching getter without branching on the side
         * itself.
         */
        default T get(CompareSide cs) {
            switch (cs) {
                case LEFT:
                    return getLeft();
                case RIGHT:
                    return getRight();
                default:
                    throw new IllegalStateException("Unexpected value: " + cs);
            }
        }
    }

    /**
     * For example, RIGHT.get(a, b) returns b and LEFT.get(a, b) returns a.
     */
    public <T> T get(T left, T right) {
        switch (this) {
            case LEFT:
                return left;
            case RIGHT:
                return right;
            default:
                throw new IllegalStateException("Unexpected value: " + this);
        }
    }
}
