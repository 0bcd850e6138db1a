/*
 * Unchecked registration exception; its only constructor takes a message and an underlying cause.
 */
package com.garnolor.one.graphql.exceptions;

public class FetcherCallException extends GraphQLRegistrationException {

	public FetcherCallException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
