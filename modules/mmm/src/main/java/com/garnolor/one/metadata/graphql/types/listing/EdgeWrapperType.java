package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

/**
 * Base type for creating list results. Wraps a value together with its cursor.
 *
 * @param <N> Type of the wrapped value
 */
public interface EdgeWrapperType<N> {
    /**
     * Field names are fixed in the annotations, so renaming the Java methods does not change the
     * schema.
     */
    @GraphQLField(value = "node")
    @GraphQLNonNull
    N getNode();

    @GraphQLField(value = "cursor")
    @GraphQLNonNull
    Cursor getCursor();
}
