package com.garnolor.one.metadata.search;

/**
 * {@link SearchType} visitor. Implementations may ignore some types by leaving the default empty implementation.
 */
public interface SearchTypeVisitor {

	/**
	 * Each default is empty, so a visitor overrides only the types it handles and ignores the
	 * rest.
	 */
	default void visitGlobal(SearchType.Global type) {}
	default void visitEntityListing(SearchType.EntityListing type) {}
	default void visitCompareListing(SearchType.CompareListing type) {}
	default void visitValueProvider(SearchType.ValueProvider type) {}
}
