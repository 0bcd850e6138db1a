/*
 * Pair of flags telling a list query whether to return the matching values, the total count, or
 * both; the three factories cover each useful combination.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import lombok.Getter;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Getter
public class ListResultSelector {
    
    public static ListResultSelector withCounts() {
        return builder().values(true).totalCount(true).build();
    }
    
    public static ListResultSelector withoutCounts() {
        return builder().values(true).totalCount(false).build();
    }
    
    public static ListResultSelector onlyCounts() {
        return builder().values(false).totalCount(true).build();
    }
    
    private final boolean totalCount;
    private final boolean values;
    
}
