/*
 * A metadata node that also answers parent-level queries, built by compose.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;

public interface LevelMdNode extends IMdNode, ParentLevelResult {
    /**
     * Arguments are reordered to the constructor's node-first order.
     */
    static LevelMdNode compose(ParentLevelResult parentLevelResult, IMdNode node) {
        return new LevelMdNodeComposite(node, parentLevelResult);
    }
}
