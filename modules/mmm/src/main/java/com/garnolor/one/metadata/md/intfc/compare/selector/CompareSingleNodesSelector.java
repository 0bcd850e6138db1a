/*
 * Marker for traversing compare selectors that yield single nodes; adds no members.
 */
package com.garnolor.one.metadata.md.intfc.compare.selector;

public interface CompareSingleNodesSelector<S extends CompareSingleNodesSelector<S>> extends CompareTraversingSelector<S> {
}
