package com.garnolor.one.metadata.md.intfc.compare;

import java.util.Objects;

/**
 * Represents type of comparison when two versions are compared against each other.
 */
public enum NodeVersionsCompareType {
    SAME, CHANGED, LEFT_ONLY, RIGHT_ONLY;

    /**
     * Equal values, including both null, give SAME before the null checks run, so a single null
     * side means the other side is present.
     */
    public static <T> NodeVersionsCompareType getCompareType(T left, T right) {
        if (Objects.equals(left, right)) {
            return SAME;
        }
        if (left == null) {
            return RIGHT_ONLY;
        }
        if (right == null) {
            return LEFT_ONLY;
        }
        return CHANGED;
    }
}
