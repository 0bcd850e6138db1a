/*
 * Single-node sub-selector that also traverses a property, so it carries the property, effective
 * versions and parent traversal result alongside its list settings.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.selector.general.SingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.TraversingSelector;

public interface SingleNodesByParentAndPropertySelector<S extends SingleNodesByParentAndPropertySelector<S>> extends SingleNodesSelector<S>,
                                                                                                                     TraversingSelector<S> {
}
