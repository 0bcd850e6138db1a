package com.garnolor.one.metadata.search;

/**
 * Enhancers form a chain, and each call to enhance should hand on processing through chain.next.
 */
public interface SearchEnhancer
{
	/**
	 * Enhance methods should be reEntrant and threadsafe.
	 * An enhancer may resolve the search expression into AQL on the context
	 * and pass the processing on via the chain.
	 */
	void enhance(Context context, EnhancerChain chain);
}
