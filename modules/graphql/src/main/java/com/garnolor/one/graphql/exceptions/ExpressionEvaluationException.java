package com.garnolor.one.graphql.exceptions;

/**
 * Exception thrown when an expression cannot be evaluated or its result has an unexpected type
 */
public class ExpressionEvaluationException extends GraphQLRegistrationException {

	/**
	 * As a GraphQLRegistrationException, it is caught by handlers of that base type.
	 */
	public ExpressionEvaluationException(final String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause of this one.
	 */
	public ExpressionEvaluationException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
