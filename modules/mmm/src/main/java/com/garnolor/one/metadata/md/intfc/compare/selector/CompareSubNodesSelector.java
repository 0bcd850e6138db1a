/*
 * Sub-node compare selectors, each linked back to the selector it was derived from.
 */
package com.garnolor.one.metadata.md.intfc.compare.selector;

public interface CompareSubNodesSelector<S extends CompareSubNodesSelector<S>> extends CompareNodesSelector<S> {

    CompareMetadataSelector<?> getParentSelector();
}
