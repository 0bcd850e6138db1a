/*
 * Declares the reference input type: the node coordinate inherited from NodeCoordinateInputGT plus
 * a version ID under the field name "at".
 */
package com.garnolor.one.metadata.graphql.types.commons;

import static com.garnolor.one.metadata.graphql.types.Constants.ARBITRARY_REFERENCE_INPUT_TYPE;
import static com.garnolor.one.metadata.graphql.types.Constants.AT;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName(ARBITRARY_REFERENCE_INPUT_TYPE)
public interface ArbitraryReferenceInputGT extends NodeCoordinateInputGT {

    /**
     * The version ID is a boxed Long, so it may be null when the client omits it.
     */
    @GraphQLField(AT)
    @GraphQLDescription("ID of the version")
    Long at();
}
