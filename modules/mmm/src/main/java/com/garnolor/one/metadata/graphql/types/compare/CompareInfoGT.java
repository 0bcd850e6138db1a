package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

/**
 * Totals of a comparison, counted from the left side for matched nodes.
 */
@GraphQLTypeName("CompareInfo")
public interface CompareInfoGT {

    /**
     * Number of nodes that appear only on the left side
     */
    @GraphQLNonNull
    @GraphQLField("onlyOnLeft")
    int getOnlyOnLeft();

    /**
     * Number of nodes that appear only on the right side
     */
    @GraphQLNonNull
    @GraphQLField("onlyOnRight")
    int getOnlyOnRight();

    /**
     * Number of nodes that appear on the left side and there is a changed corresponding node on the right side
     */
    @GraphQLNonNull
    @GraphQLField("changed")
    int getChanged();

    /**
     * Number of nodes that appear on the left side and there is an equal corresponding node on the right side
     */
    @GraphQLNonNull
    @GraphQLField("unchanged")
    int getSame();

}
