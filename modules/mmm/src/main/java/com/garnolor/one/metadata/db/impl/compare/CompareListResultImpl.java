/*
 * Extends the list result with array compare info, and lets a mapper that also receives each
 * element's position build a new result that keeps the same total count, skipped value and compare
 * info.
 */
package com.garnolor.one.metadata.db.impl.compare;

import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.CompareMdProperty;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;

import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import lombok.Getter;

public class CompareListResultImpl<T> extends ListResultImpl<T> implements CompareListResult<T> {

	@Getter
	private final CompareMdProperty.ArrayCompareInfo compareInfo;

	CompareListResultImpl(Long totalCount, List<T> values, Integer skipped, CompareMdProperty.ArrayCompareInfo compareInfo) {
		super(totalCount, values, skipped);
		this.compareInfo = compareInfo;
	}

	@Override
	public <R> CompareListResult<R> mapIndexed(BiFunction<T, Integer, R> mapper) {
		// A one-element array is a counter the lambda can increment, so indexes run 0, 1, 2 in
		// stream order; a null values list stays null and the mapper is not called.
		int[] index = new int[]{0};
		List<R> mapped = values == null ? null
				: values.stream().map(t -> mapper.apply(t, index[0]++)).collect(Collectors.toList());
		return new CompareListResultImpl<>(totalCount, mapped, skipped, compareInfo);
	}
}
