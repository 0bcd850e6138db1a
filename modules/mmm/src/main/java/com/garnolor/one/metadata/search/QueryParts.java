package com.garnolor.one.metadata.search;

import java.util.List;

import lombok.NonNull;
import lombok.Value;

/**
 * A search query given as structured parts (value and type of each part) instead of one expression.
 */
@Value
public class QueryParts {

	/**
	 * Lombok makes the constructor throw NullPointerException for a null list.
	 */
	@NonNull
	List<QueryPart> queryParts;

	@Value
	public static class QueryPart {
		String value;
		String type;
	}
}
