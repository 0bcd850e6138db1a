/*
 * Marker for compare node selectors keyed by type; the visitor has its own overload.
 */
package com.garnolor.one.metadata.md.intfc.compare.selector;

public interface CompareNodesByTypeSelector<S extends CompareNodesByTypeSelector<S>> extends CompareNodesSelector<S> {
}
