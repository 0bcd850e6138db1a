/*
 * Single-node selector keyed by id that can be turned into a history selector for that node. The
 * conversion takes a provider that resolves effective versions, plus the parent-level traversal
 * result.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;

public interface NodeByIdSelector<S extends NodeByIdSelector<S>> extends NodeSelector<S> {

    @Override
    Id getId();

    HistoryVersionsByNodeIdSelector<?> toHistoryVersionsByNodeIdSelector(EffectiveVersionsProvider effectiveVersionsProvider,
                                                                         TraversedParentLevelResult traversedParentLevelResult);
}
