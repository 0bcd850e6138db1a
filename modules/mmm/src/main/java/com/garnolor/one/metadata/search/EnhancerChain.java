package com.garnolor.one.metadata.search;

/**
 * Enhancers call next to hand on processing; an enhancer that does not call it ends the chain.
 */
public interface EnhancerChain
{
	/**
	 * Call the next in the chain. If none, then use the original input or throw {@link SearchNotYetImplementedException}.
	 */
	void next();
}
