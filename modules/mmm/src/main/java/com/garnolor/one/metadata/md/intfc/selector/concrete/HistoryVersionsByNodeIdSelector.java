/*
 * Multi-node selector over history versions that also holds the id of the node whose history it
 * selects.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;

public interface HistoryVersionsByNodeIdSelector<S extends HistoryVersionsByNodeIdSelector<S>> extends NodesSelector<S>, HistoryVersionsSelector<S> {

    Id getId();

}
