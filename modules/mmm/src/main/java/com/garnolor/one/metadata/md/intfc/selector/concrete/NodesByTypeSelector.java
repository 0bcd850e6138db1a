/*
 * Marker for multi-node selection, adding nothing beyond NodesSelector's paging, ordering and
 * type.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;

public interface NodesByTypeSelector<S extends NodesByTypeSelector<S>> extends NodesSelector<S> {



}
