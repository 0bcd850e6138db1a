/*
 * Input for both sides of a compare: an optional id set per side and a required version selector
 * per side. Each side can therefore be read at a different version.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.node.RootListVersionSelector;

@GraphQLTypeName("ComparedNodes")
public interface ComparedNodesGT {

    /**
     * Leaving a side's ids null is allowed by the schema, while its version selector below must
     * always be given.
     */
    @GraphQLField("leftIds")
    ComparedIdsSetGT getLeftIds();

    @GraphQLField("rightIds")
    ComparedIdsSetGT getRightIds();

    @GraphQLField("leftVersionSelector")
    @GraphQLNonNull
    RootListVersionSelector getLeftVersionSelector();

    @GraphQLField("rightVersionSelector")
    @GraphQLNonNull
    RootListVersionSelector getRightVersionSelector();

}
