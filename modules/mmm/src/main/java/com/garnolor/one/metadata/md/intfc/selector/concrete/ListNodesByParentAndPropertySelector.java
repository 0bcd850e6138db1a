/*
 * List selector for child nodes reached through a property, combining paging and ordering from the
 * list side with the property and versions from traversal.
 */
package com.garnolor.one.metadata.md.intfc.selector.concrete;

import com.garnolor.one.metadata.md.intfc.selector.general.ListNodesSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.TraversingSelector;

public interface ListNodesByParentAndPropertySelector<S extends ListNodesByParentAndPropertySelector<S>> extends ListNodesSelector<S>,
                                                                                                                 TraversingSelector<S> {
}
