/*
 * Marker for traversing compare selectors that yield lists of nodes; adds no members.
 */
package com.garnolor.one.metadata.md.intfc.compare.selector;

public interface CompareListNodesSelector<S extends CompareListNodesSelector<S>> extends CompareTraversingSelector<S> {
}
