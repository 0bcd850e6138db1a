package com.garnolor.one.graphql.exceptions;

/**
 * Exception thrown when a Java type cannot be resolved to a GraphQL type
 */
public class TypeResolutionException extends GraphQLRegistrationException {

	public TypeResolutionException(final String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause of this one.
	 */
	public TypeResolutionException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
