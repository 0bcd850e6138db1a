/*
 * Pairs a node's type coordinate with a diff of policy algorithm values, and gives the pair
 * value-based equality and hashing.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeTypeCoordinate;

import java.util.Objects;

public final class AssignedDiff {

    public AssignedDiff(final MdNodeTypeCoordinate coordinate, final Diff<PolicyAlgorithmValues> diff) {
        this.coordinate = coordinate;
        this.diff = diff;
    }

    public final MdNodeTypeCoordinate coordinate;

    public final Diff<PolicyAlgorithmValues> diff;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final AssignedDiff that = (AssignedDiff) o;
        // Diffs are compared through their additions and deletions rather than through
        // Diff.equals. Two diffs of different classes, such as a merged diff and a plain one, are
        // therefore equal when their net changes are equal.
        return coordinate.equals(that.coordinate) &&
                diff.additions().equals(that.diff.additions()) &&
                diff.deletions().equals(that.diff.deletions());
    }

    @Override
    public int hashCode() {
        // Hashes the diff's additions and deletions, matching what equals compares.
        return Objects.hash(coordinate, diff.additions(), diff.deletions());
    }

    @Override
    public String toString() {
        return "AssignedDiff{coordinate=" + coordinate + ", diff=" + diff + "}";
    }

    /**
     * The id comes from the coordinate alone, so every diff on the same node reports the same id.
     */
    public Id id() {
        return coordinate.id;
    }

}
