package com.garnolor.one.graphql.exceptions;

/**
 * Base class of the exceptions thrown by the GraphQL registration
 */
public class GraphQLRegistrationException extends RuntimeException {

	/**
	 * Extends RuntimeException, so callers are not forced to declare or catch it.
	 */
	public GraphQLRegistrationException(final String message) {
		super(message);
	}

	public GraphQLRegistrationException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
