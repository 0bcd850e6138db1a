/*
 * Holder that implements AssignedPolicyAlgorithmValues by returning the coordinate and values it
 * was built with.
 */
package com.garnolor.one.metadata.policy;

import com.garnolor.one.metadata.intfc.MdNodeTypeCoordinate;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;

public final class LiteralAssignedPolicyAlgorithmValues implements AssignedPolicyAlgorithmValues {

    private final MdNodeTypeCoordinate coordinate;
    private final PolicyAlgorithmValues values;

    public LiteralAssignedPolicyAlgorithmValues(final MdNodeTypeCoordinate coordinate, final PolicyAlgorithmValues values) {
        this.coordinate = coordinate;
        this.values = values;
    }

    /**
     * Builds the coordinate from the node's concrete type and id, so the node object itself is not
     * kept.
     */
    public LiteralAssignedPolicyAlgorithmValues(final IMdNode node, final PolicyAlgorithmValues values) {
        this(new MdNodeTypeCoordinate(node.getConcreteType(), node.getId()), values);
    }

    @Override
    public MdNodeTypeCoordinate coordinate() {
        return coordinate;
    }

    @Override
    public PolicyAlgorithmValues values() {
        return values;
    }
}
