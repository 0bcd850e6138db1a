/*
 * Each mode fixes two flags: whether source fields are included in the select, and whether a count
 * is included.
 */
package com.garnolor.one.metadata.db.impl.select;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum SelectMode {
    JOIN(true, false),
    DATA(false, false),
    SUB_DATA(true, false),

    COUNTING(false, true),
    SUB_COUNTING(true, true);

    private final boolean includeSourceFields;
    private final boolean includeCount;
}
