package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;

/**
 * An in-memory implementation of a {@link SingleNodeReference}.
 */
public final class InMemorySingleNodeReference implements SingleNodeReference {

    private final IMdNode node;
    private final TraversingNodeReference traversingNodeReference;

    /**
     * Create a new instance for given node and traversing node reference.
     * @param node The node.
     * @param traversingNodeReference The traversing node reference.
     */
    public InMemorySingleNodeReference(IMdNode node, TraversingNodeReference traversingNodeReference) {
        this.node = node;
        this.traversingNodeReference = traversingNodeReference;
    }

    /**
     * The node and the traversing reference are stored side by side; nothing checks that they
     * describe the same item.
     */
    @Override
    public TraversingNodeReference asTraversingReference() {
        return traversingNodeReference;
    }

    @Override
    public IMdNode result() {
        return node;
    }
}
