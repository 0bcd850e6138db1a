/*
 * Immutable skip and limit pair; isPaged uses value equality, so any request with skip 0 and no
 * limit counts as unpaged.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
public class PagingRequest {

	public static final PagingRequest ALL = new PagingRequest(0, null);

	/**
	 * Skips n items
	 */
	int skip;

	/**
	 * Gets only limit items
	 */
	Integer limit;

	public boolean isPaged() {
		return !this.equals(ALL);
	}

	/**
	 * A count is needed when skipping left an empty page or the page is full, e.g. limit 10 and
	 * size 10.
	 */
	public boolean needsCountQuery(int size) {
		return (skip > 0 && size == 0) || (limit != null && size == limit);
	}
}
