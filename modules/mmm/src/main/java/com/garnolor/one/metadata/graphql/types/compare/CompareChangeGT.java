/*
 * Base for compare results that carry a required compare type and expose a different flag derived
 * from it.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

public interface CompareChangeGT {

    @GraphQLField("compareType")
    @GraphQLNonNull
    CompareTypeGT getCompareType();

    @GraphQLField("different")
    @GraphQLNonNull
    default boolean isDifferent() {
        return getCompareType().isDifferent();
    }
}
