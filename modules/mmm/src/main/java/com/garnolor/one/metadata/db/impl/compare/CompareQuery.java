/*
 * Runs compare queries built by CompareSelectComposer and turns their rows into list results and
 * per-parent results. A call can run two queries. One, with the count flag false, fetches the
 * mapped rows. The other, with the flag true, reads aggregate unchanged, changed, right-only,
 * left-only and total counts. Either query is skipped when the result selector does not ask for
 * it. Sub-node results are keyed by the pair of left and right parent ids read from each row, and
 * sub-node lookups return empty results when the root super node is not standalone comparable.
 */
package com.garnolor.one.metadata.db.impl.compare;

import com.garnolor.one.metadata.db.impl.IdToListResultImpl;
import com.garnolor.one.metadata.db.impl.IdToSingleResultImpl;
import com.garnolor.one.metadata.md.intfc.compare.CompareIdPair;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResultSelector;
import com.garnolor.one.metadata.md.intfc.compare.CompareMdProperty;
import com.garnolor.one.metadata.md.intfc.compare.ComparedMdNodesPair;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareMetadataSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSingleNodesSelector;
import com.garnolor.one.metadata.md.intfc.compare.selector.CompareSubNodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;

import org.jooq.Record;

@AllArgsConstructor
public class CompareQuery {

	private final CompareSelectComposer selectComposer;

	/**
	 * Values, skipped and counts stay null when they are not requested. For example, a selector
	 * that asks only for the total count yields null values and a null skipped value, with the
	 * count and info taken from one aggregate row.
	 */
	public CompareListResult<ComparedMdNodesPair> getCompareNodes(CompareMetadataSelector<?> selector,
			CompareListResultSelector resultSelector) {
		Integer skipped = null;
		List<ComparedMdNodesPair> values = null;
		if (resultSelector.isValues()) {
			CompareSelectComposer.CompareComposedSelect selectValues = selectComposer.createSelect(selector, false);
			skipped = selectValues.getSkipped();
			values = selectValues.getSelect().fetchStream()
					.map(r -> selectValues.getMapper().apply(r, null))
					.collect(Collectors.toList());
		}
		CompareInfoAndTotalCount counts = getCompareCounts(selector, resultSelector);
		return new CompareListResultImpl<>(counts == null ? null : counts.getTotalCount(), values, skipped,
				counts == null ? null : counts.getInfo());
	}

	private CompareInfoAndTotalCount getCompareCounts(CompareMetadataSelector<?> selector,
			CompareListResultSelector resultSelector) {
		CompareInfoAndTotalCount counts = null;
		if (resultSelector.isTotalCount() || resultSelector.isCompareInfo()) {
			CompareSelectComposer.CompareComposedSelect selectCount = selectComposer.createSelect(selector, true);
			// fetchOne expects at most one aggregate row; if there is none it returns null, and
			// the result then gets a null count and null info.
			counts = selectCount.getSelect().fetchOne(r -> CompareInfoAndTotalCount.create(r, selectCount));
		}
		return counts;
	}

	public IdToSingleResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSingleNodesSelector<?> selector) {
		// A type whose persistence is not standalone comparable runs no query and gets an empty
		// result.
		if (!selector.getType().getRootSuperNode().getPersistence().standaloneComparable()) {
			return IdToSingleResult.emptyResult();
		}

		CompareSelectComposer.CompareComposedSelect select = selectComposer.createSubSelect(selector, false);
		// Rows are keyed by their parent id pair; when several rows share a pair, the merge
		// function keeps only the first mapped node.
		Map<CompareIdPair, ComparedMdNodesPair> result = select.getSelect().fetchStream()
				.collect(Collectors.toMap(
						r -> toComparedParentId(r, select.getSelectJoinFields()),
						r -> select.getMapper().apply(r, null),
						(n1, n2) -> n1)
				);
		return new IdToSingleResultImpl<>(result);
	}

	public IdToListResult<CompareIdPair, ComparedMdNodesPair> getComparedSubNodes(CompareSubNodesSelector<?> selector,
			CompareListResultSelector resultSelector) {
		if (!selector.getType().getRootSuperNode().getPersistence().standaloneComparable()) {
			return IdToListResult.emptyResult(CompareListResult.emptyResult());
		}

		// A one-element array lets the lambda below read the skipped value, which is assigned only
		// inside the branch and so cannot be effectively final.
		Integer[] finalSkipped = new Integer[]{null};
		Map<CompareIdPair, List<ComparedMdNodesPair>> result;
		if (resultSelector.isValues()) {
			CompareSelectComposer.CompareComposedSelect selectValues = selectComposer.createSubSelect(selector, false);
			finalSkipped[0] = selectValues.getSkipped();
			// groupingBy puts every node under its parent id pair and keeps row order within each
			// list.
			result = selectValues.getSelect().fetchStream()
					.collect(Collectors.groupingBy(
							r -> toComparedParentId(r, selectValues.getSelectJoinFields()),
							Collectors.mapping(
									r -> selectValues.getMapper().apply(r, null),
									Collectors.toList()
							)
					));
		} else {
			// When values are not requested no value query runs, so result.get returns null for
			// every key.
			result = Collections.emptyMap();
		}
		Map<CompareIdPair, CompareInfoAndTotalCount> counts = getComparedSubCounts(selector, resultSelector, selectComposer);
		// Keys come from the value rows when values were requested and from the count rows
		// otherwise. A parent that has counts but no rows is therefore left out when values are
		// requested, and when neither query runs the map is empty.
		return new IdToListResultImpl<>(
				(resultSelector.isValues() ? result : counts).keySet().stream()
						.collect(Collectors.toMap(key -> key, key -> {
							// A parent missing from the counts gets a null total count and null
							// info, for example when only values were requested.
							CompareInfoAndTotalCount compareInfoAndTotalCount = counts.get(key);
							return new CompareListResultImpl<>(
									compareInfoAndTotalCount == null ? null : compareInfoAndTotalCount.getTotalCount(),
									result.get(key), finalSkipped[0], compareInfoAndTotalCount == null ? null : compareInfoAndTotalCount.getInfo()
							);
						}))
				, CompareListResult.<ComparedMdNodesPair>emptyResult());
	}

	/**
	 * toMap has no merge function and throws on a repeated key, so the count query must return one
	 * row per parent id pair.
	 */
	private Map<CompareIdPair, CompareInfoAndTotalCount> getComparedSubCounts(CompareSubNodesSelector<?> selector,
			CompareListResultSelector resultSelector, CompareSelectComposer selectComposer) {
		Map<CompareIdPair, CompareInfoAndTotalCount> counts;
		if (resultSelector.isTotalCount() || resultSelector.isCompareInfo()) {
			CompareSelectComposer.CompareComposedSelect selectCounts = selectComposer.createSubSelect(selector, true);
			counts = selectCounts.getSelect().fetchStream()
					.collect(Collectors.toMap(
							r -> toComparedParentId(r, selectCounts.getSelectJoinFields()),
							r -> CompareInfoAndTotalCount.create(r, selectCounts)
					));
		} else {
			counts = Collections.emptyMap();
		}
		return counts;
	}

	/**
	 * Reads the left and right parent ids through the aliased parent-id columns of the composed
	 * select's join fields.
	 */
	private static CompareIdPair toComparedParentId(Record record, CompareSelectComposer.CompareJoinFields joinFields) {
		return new CompareIdPair(record.get(joinFields.getParentId().getLeft()), record.get(joinFields.getParentId().getRight()));
	}

	@Value
	private static class CompareInfoAndTotalCount {
		CompareMdProperty.ArrayCompareInfo info;
		long totalCount;

		/**
		 * Passes the unchanged, changed, right-only and left-only counts in that order, and reads
		 * the total from the composed select's count field.
		 */
		public static CompareInfoAndTotalCount create(Record r, CompareSelectComposer.CompareComposedSelect selectCounts) {
			return new CompareInfoAndTotalCount(new CompareMdProperty.ArrayCompareInfo(
					r.get(selectCounts.getUnchangedCountField()),
					r.get(selectCounts.getChangedCountField()),
					r.get(selectCounts.getRightOnlyCountField()),
					r.get(selectCounts.getLeftOnlyCountField())
			), r.get(selectCounts.getCountField()));
		}
	}
}
