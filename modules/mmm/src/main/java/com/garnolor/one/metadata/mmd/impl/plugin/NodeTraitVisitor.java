/*
 * Callback that receives a node together with its trait value of type T.
 */
package com.garnolor.one.metadata.mmd.impl.plugin;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

public interface NodeTraitVisitor<T> {
    void visitNode(IMmdNode node, T value);
}
