/*
 * Unchecked registration exception, via GraphQLRegistrationException, with constructors taking a
 * message alone or a message and cause.
 */
package com.garnolor.one.graphql.exceptions;

public class ArgumentProxyException extends GraphQLRegistrationException {

	public ArgumentProxyException(final String message) {
		super(message);
	}

	public ArgumentProxyException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
