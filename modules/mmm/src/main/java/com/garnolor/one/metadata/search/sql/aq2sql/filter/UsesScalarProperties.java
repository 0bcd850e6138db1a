/*
 * Contract for filter parts that report the engine properties they read, plus a helper that merges
 * two possibly null parts.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.filter;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface UsesScalarProperties {
    Collection<IMmdProperty> properties();

    static Collection<IMmdProperty> concat(UsesScalarProperties p1, UsesScalarProperties p2) {
        // A null operand contributes nothing, and collecting into a set drops a property used by
        // both sides, so the result has no duplicates and no defined order.
        return Stream.concat(
            Optional.ofNullable(p1).stream().flatMap(p -> p.properties().stream()),
            Optional.ofNullable(p2).stream().flatMap(p -> p.properties().stream())
        ).collect(Collectors.toSet());
    }
}
