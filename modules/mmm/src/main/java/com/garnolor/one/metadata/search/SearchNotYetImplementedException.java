package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.error.CoreRuntimeException;

/**
 * Not an actual error, just a runtime exception to throw when there is no search implementation to handle the search.
 */
public class SearchNotYetImplementedException extends CoreRuntimeException
{
	public SearchNotYetImplementedException(String message)
	{
		// The error group and code are fixed, so callers can tell a missing search implementation
		// from a real failure.
		super("SEARCH_FAILED", "NOT_YET_IMPLEMENTED", message);
	}
}
