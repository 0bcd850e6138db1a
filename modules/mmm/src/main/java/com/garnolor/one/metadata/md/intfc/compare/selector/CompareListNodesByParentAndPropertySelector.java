/*
 * Marker for compare selectors over node lists reached through a parent's property.
 */
package com.garnolor.one.metadata.md.intfc.compare.selector;

public interface CompareListNodesByParentAndPropertySelector<S extends CompareListNodesByParentAndPropertySelector<S>> extends CompareListNodesSelector<S> {
}
