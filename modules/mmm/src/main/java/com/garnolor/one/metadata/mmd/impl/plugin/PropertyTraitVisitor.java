/*
 * Callback that receives a property, the node holding it, and the trait value of type T.
 */
package com.garnolor.one.metadata.mmd.impl.plugin;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface PropertyTraitVisitor<T> {
    void visitProperty(IMmdNode node, IMmdProperty property, T value);
}
