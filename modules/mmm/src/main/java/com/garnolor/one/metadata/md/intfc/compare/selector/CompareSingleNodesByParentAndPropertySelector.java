/*
 * Marker for compare selectors over one node under a parent's property.
 */
package com.garnolor.one.metadata.md.intfc.compare.selector;

public interface CompareSingleNodesByParentAndPropertySelector<S extends CompareSingleNodesByParentAndPropertySelector<S>> extends CompareSingleNodesSelector<S> {
}
