/*
 * Adds to the list selector a flag that asks for array comparison counts, set through the
 * inherited builder.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.md.intfc.selector.ListResultSelector;

import lombok.Getter;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Getter
public class CompareListResultSelector extends ListResultSelector {

    private final boolean compareInfo;

    /**
     * A preset that asks for values, total count and comparison info together.
     */
    public static CompareListResultSelector withCounts() {
        return CompareListResultSelector.builder().values(true).totalCount(true).compareInfo(true).build();
    }
}
