package com.garnolor.one.metadata.graphql.types.listing;

/**
 * An interface that merges {@link PagingArguments}, {@link FilteringArguments} and {@link OrderingArguments}.
 */
public interface PagingAndFilteringArguments extends PagingArguments, FilteringArguments, OrderingArguments {
}
