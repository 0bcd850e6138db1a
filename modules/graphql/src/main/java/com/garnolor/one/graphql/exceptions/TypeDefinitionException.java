package com.garnolor.one.graphql.exceptions;

/**
 * Exception thrown when a GraphQL type cannot be defined from its backing class
 */
public class TypeDefinitionException extends GraphQLRegistrationException {

	public TypeDefinitionException(final String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause of this one.
	 */
	public TypeDefinitionException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
