/*
 * Paging and filtering arguments for embedded compare lists, with nothing added.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.metadata.graphql.types.listing.PagingAndFilteringArguments;

public interface CompareEmbeddedListArgumentsGT extends PagingAndFilteringArguments {
}
