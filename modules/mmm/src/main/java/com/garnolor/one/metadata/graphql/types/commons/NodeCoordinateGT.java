/*
 * Holds a node path and an id in final fields and serves them through the node coordinate input
 * contract, so a core coordinate can be rebuilt from it later.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.NodePath;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class NodeCoordinateGT implements NodeCoordinateInputGT {
    private final NodePath nodePath;
    private final Id id;

    /**
     * Takes the path from the coordinate's node instance, so toCoreNodeCoordinate can later
     * resolve it against a model that contains that path.
     */
    public static NodeCoordinateGT from(MdNodeCoordinate nodeCoordinate) {
        return new NodeCoordinateGT(nodeCoordinate.getNodeInstance().getNodePath(), nodeCoordinate.getId());
    }

    @Override
    public NodePath getNodePath() {
        return nodePath;
    }

    @Override
    public Id getGid() {
        return id;
    }
}
