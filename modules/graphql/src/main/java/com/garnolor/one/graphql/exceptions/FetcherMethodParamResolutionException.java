package com.garnolor.one.graphql.exceptions;

/**
 * Exception thrown when the resolution of fetcher method parameter fails (e.g. the parameter cannot be resolved or
 * instantiated)
 */
public class FetcherMethodParamResolutionException extends GraphQLRegistrationException {

	/**
	 * Used when there is no underlying exception to attach as the cause.
	 */
	public FetcherMethodParamResolutionException(final String message) {
		super(message);
	}

	public FetcherMethodParamResolutionException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
