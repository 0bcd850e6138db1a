/*
 * Extends a paged list result with array comparison counts and keeps mapping inside the comparison
 * type, so a mapped result still offers getCompareInfo. map delegates to mapIndexed and drops the
 * index, so an implementer only has to supply mapIndexed. A shared raw-typed empty instance
 * reports a zero total, zero skipped, no next page, no values, empty policies and all-zero
 * comparison counts.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.PolicyListContainer;

import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface CompareListResult<T> extends ListResult<T> {

    CompareMdProperty.ArrayCompareInfo getCompareInfo();

    @Override
    default <R> CompareListResult<R> map(Function<T, R> mapFn) {
        return mapIndexed((v,i)->mapFn.apply(v));
    }

    @Override
    <R> CompareListResult<R> mapIndexed(BiFunction<T, Integer, R> mapFn);

    CompareListResult _EMPTY_RESULT = new CompareListResult() {
        @Override
        public Long totalCount() {
            return 0L;
        }

        @Override
        public List values() {
            return Collections.emptyList();
        }

        @Override
        public CompareListResult mapIndexed(BiFunction mapFn) {
            // Mapping the empty result returns the shared empty instance whatever the function is,
            // and the function is never called.
            return emptyResult();
        }

        @Override
        public Boolean hasNextPage() {
            return false;
        }

        @Override
        public Integer getSkipped() {
            return 0;
        }

        @Override
        public PolicyListContainer getPolicies() {
            return PolicyListContainer._EMPTY;
        }

        // Ignores the argument, so getPolicies on the shared instance keeps returning the empty
        // container.
        @Override
        public void setPolicies(PolicyListContainer policies) {
        }

        @Override
        public CompareMdProperty.ArrayCompareInfo getCompareInfo() {
            return CompareMdProperty.ArrayCompareInfo._EMPTY_RESULT;
        }
    };

    /**
     * Returns the one shared instance typed for any R; it holds no elements, so no R is ever read
     * from it.
     */
    static <R> CompareListResult<R> emptyResult() {
        return _EMPTY_RESULT;
    }
}
