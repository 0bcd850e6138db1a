/*
 * Input that picks one node by its coordinate and says whether all its children are included too.
 * It converts into a core node selection filter for a model.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDefaultValue;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.NodeSelectionFilter;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

public interface SelectionFilterGT {

    @GraphQLField("nodeCoordinate")
    @GraphQLNonNull
    NodeCoordinateInputGT getNodeCoordinate();

    @GraphQLField("includeAllChildren")
    @GraphQLDefaultValue("false")
    Boolean includeAllChildren();

    default NodeSelectionFilter toNodeSelectionFilter(IMmdModel model){
        // The coordinate is resolved through the model's path lookup. A null includeAllChildren
        // becomes false in case the schema default was not applied, and the check is needed
        // because unboxing null would throw.
        return new NodeSelectionFilter(getNodeCoordinate().toCoreNodeCoordinate(model), includeAllChildren() == null ? false : includeAllChildren());
    }

}
