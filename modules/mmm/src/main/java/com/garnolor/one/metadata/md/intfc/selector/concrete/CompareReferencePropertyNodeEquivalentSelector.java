/*
 * Parent-and-property single-node selector that, like the plain equivalent selector, keeps its
 * parent compare selector and its side of the comparison.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesSelector;

public interface CompareReferencePropertyNodeEquivalentSelector<S extends CompareReferencePropertyNodeEquivalentSelector<S>> extends SingleNodesByParentAndPropertySelector<S> {

    CompareNodesSelector<?> getParentCompareSelector();
    CompareSide getCompareSide();

}
