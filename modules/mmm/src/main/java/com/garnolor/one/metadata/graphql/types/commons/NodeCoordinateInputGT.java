package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

/**
 * GraphQL input naming a node instance by its path in the model plus its ID.
 */
@GraphQLTypeName("nodeCoordinateInput")
public interface NodeCoordinateInputGT {

    /**
     * Path within the model of requested node instance
     */
    @GraphQLField("nodePath")
    @GraphQLNonNull
    NodePath getNodePath();

    /**
     * ID of requested node instance
     */
    @GraphQLField("gid")
    @GraphQLNonNull
    Id getGid();

    /**
     * This method converts this Entity's inheritor to the Core module's node coordinate.
     * @param model is MD model on which node coordinate is based on
     * @return Core module's node coordinate
     */
    default MdNodeCoordinate toCoreNodeCoordinate(IMmdModel model) {
        // The path must exist in the given model; this lookup is expected to fail rather than
        // return null for an unknown path.
        IMmdNodeInstance targetNodeInstance = model.getRequiredNodeInstance(getNodePath());
        // The ID is passed on as given; whether an instance with this ID exists is not checked
        // here.
        return MdNodeCoordinate.of(targetNodeInstance, getGid());
    }
}
