/*
 * GraphQL type PageInfo, giving the cursor to continue after and whether more rows follow. Neither
 * field is marked GraphQLNonNull, so both may be null.
 */
package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName(value = "PageInfo")
@GraphQLDescription("Information about the current page when pagination is applied.")
public interface PageInfo {

    @GraphQLField(value = "endCursor")
    @GraphQLDescription("The last cursor on current page. Use it for requesting the next page.")
    Cursor getEndCursor();

    @GraphQLField(value = "hasNextPage")
    @GraphQLDescription("True when there exists another page after the current one.")
    Boolean hasNextPage();
}
