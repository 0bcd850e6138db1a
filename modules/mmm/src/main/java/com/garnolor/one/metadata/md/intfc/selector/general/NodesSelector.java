/*
 * Root of the multi-node selectors: each one gets paging, ordering and type from
 * AbstractListSelector. Each can also be turned into a history-versions selector by passing a
 * provider that resolves effective versions, plus the parent-level traversal result.
 */
package com.garnolor.one.metadata.md.intfc.selector.general;

import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.EffectiveVersionsProvider;
import com.garnolor.one.metadata.md.intfc.selector.concrete.HistoryVersionsByNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;

public interface NodesSelector <S extends NodesSelector<S>> extends MetadataSelector<S>, AbstractListSelector<S> {

    HistoryVersionsByNodesSelector<?> toHistoryVersionsByNodesSelector(EffectiveVersionsProvider effectiveVersionsProvider,
                                                                       TraversedParentLevelResult traversedParentLevelResult);
}
