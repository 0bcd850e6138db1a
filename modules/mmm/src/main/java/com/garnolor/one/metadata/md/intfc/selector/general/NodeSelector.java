/*
 * Selector of one node, identified by id, that can step down a property. toSingleNodeSubSelector
 * builds a parent-and-property selector for the child reached through the given property, given
 * this level's traversal result.
 */
package com.garnolor.one.metadata.md.intfc.selector.general;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface NodeSelector<S extends NodeSelector<S>> extends MetadataSelector<S> {

    NodeByParentAndPropertySelector<?> toSingleNodeSubSelector(IMmdProperty property,
                                                               TraversedParentLevelResult traversedParentLevelResult);
    Id getId();
}
