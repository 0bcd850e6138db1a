/*
 * Selects a single child node reached from a parent through a property. Because it is both a
 * NodeSelector and a TraversingSelector, it exposes an id and can itself take a further property
 * step.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.selector.general.NodeSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.TraversingSelector;

public interface NodeByParentAndPropertySelector<S extends NodeByParentAndPropertySelector<S>> extends SingleNodesSelector<S>,
                                                                                                                TraversingSelector<S>,
                                                                                                                NodeSelector<S> {

}
