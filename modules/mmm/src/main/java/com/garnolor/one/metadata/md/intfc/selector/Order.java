/*
 * Sort direction for an Ordering; ASC yields ascending comparators, DESC descending.
 */
package com.garnolor.one.metadata.md.intfc.selector;

public enum Order {
    ASC,
    DESC,
}
