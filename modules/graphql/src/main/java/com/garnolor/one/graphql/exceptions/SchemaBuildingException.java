package com.garnolor.one.graphql.exceptions;

/**
 * Exception thrown when a problem is detected during the building of the GraphQL schema
 */
public class SchemaBuildingException extends GraphQLRegistrationException {

	/**
	 * Carries a message only, never a cause.
	 */
	public SchemaBuildingException(String message) {
		super(message);
	}
}
