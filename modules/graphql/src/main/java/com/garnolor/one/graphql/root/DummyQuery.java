package com.garnolor.one.graphql.root;

import com.garnolor.one.graphql.annotations.GraphQLField;

/**
 * Utility class that represents the dummy query element needed by the graphQL specification
 * when no queries are otherwise detected in the application.
 */
public final class DummyQuery {

	/**
	 * Only there so the schema has at least one query field, which GraphQL requires.
	 */
	@GraphQLField("dummy")
	static String getDummyQueryField() {
		return "dummy value";
	}

	/**
	 * Throwing here stops reflection from creating an instance as well.
	 */
	private DummyQuery() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
