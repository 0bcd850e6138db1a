package com.garnolor.one.graphql.exceptions;

/**
 * Exception thrown when a field or an argument of a GraphQL type cannot be defined
 */
public class FieldDefinitionException extends GraphQLRegistrationException {

	public FieldDefinitionException(final String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause of this one.
	 */
	public FieldDefinitionException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
