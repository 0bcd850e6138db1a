package com.garnolor.one.metadata.mmd.impl.migration;

import com.garnolor.one.metadata.md.intfc.selector.Order;

import java.util.Set;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * Which migration records to find: in any of the states (all when none given), ordered by model version
 * (ascending unless DESC), at most limit of them (all when null).
 */
@Value
@Builder
public class FindMigrationQuery {
    /**
     * Lombok generates state(...) to add one state at a time; if it is never called, the result is
     * an empty set.
     */
    @Singular
    Set<MigrationState> states;
    Order order;
    Integer limit;

    public static FindMigrationQuery allRecords() {
        // Every field stays at its default: no state filter, no order, no limit.
        return builder().build();
    }
}
