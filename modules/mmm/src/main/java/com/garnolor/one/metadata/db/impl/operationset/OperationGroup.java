/*
 * Holds the operations that share one bit pattern, where bit i tells whether the operation set
 * with order i allows them. Groups are numbered by creation order, and a registry built from
 * configs creates the all-false group at index 0 and the all-true group at index 1, which the
 * implicit checks rely on.
 */
package com.garnolor.one.metadata.db.impl.operationset;

import com.garnolor.one.metadata.operations.Operation;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import javax.annotation.Nonnull;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Group containing list of operations that are permitted and denied together.
 */
@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode
public class OperationGroup implements Comparable<OperationGroup> {
    @Getter
    private final int index;
    private final BitSet pattern;
    private final int patternSize;
    private final List<Operation> operations = new ArrayList<>();

    boolean addIfMatches(Operation operation, BitSet other) {
        // With zero operation sets, the false and true patterns are both empty and equal, so every
        // operation matches group 0 first.
        if (pattern.equals(other)) {
            operations.add(operation);
            return true;
        }
        return false;
    }

    public boolean isImplicit() {
        return index < 2;
    }

    public boolean isAllFalse() {
        return index == 0;
    }

    public boolean isAllTrue() {
        return index == 1;
    }

    /**
     * The index here is an operation set order, not a group index.
     */
    public boolean getValue(int index) {
        return pattern.get(index);
    }

    @Override
    public int compareTo(@Nonnull OperationGroup o) {
        return Integer.compare(index, o.index);
    }
}
