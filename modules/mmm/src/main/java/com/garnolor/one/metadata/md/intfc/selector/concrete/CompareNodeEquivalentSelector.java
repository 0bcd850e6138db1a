/*
 * Single-node selector that also records which compare selector it came from and which side of
 * that comparison it stands for.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.compare.CompareSide;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;

public interface CompareNodeEquivalentSelector<S extends CompareNodeEquivalentSelector<S>> extends SingleNodesSelector<S> {

    CompareNodesSelector<?> getParentCompareSelector();
    CompareSide getCompareSide();

}
