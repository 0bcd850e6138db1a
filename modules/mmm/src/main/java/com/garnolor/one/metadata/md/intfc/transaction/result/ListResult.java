/*
 * Contract for one page of results: the values, the total count before paging, how many were
 * skipped, whether more pages follow, and attached policies. map is a convenience that delegates
 * to mapIndexed and ignores the index. A single raw empty instance is shared through emptyResult.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Stream;

public interface ListResult<T> {

    Long totalCount();

    List<T> values();

    default Stream<T> stream() {
        return values().stream();
    }

    Boolean hasNextPage();

    Integer getSkipped();

    <R> ListResult<R> mapIndexed(BiFunction<T, Integer, R> mapper);

    PolicyListContainer getPolicies();

    void setPolicies(PolicyListContainer policies);

    default <R> ListResult<R> map(Function<T, R> mapper) {
        return mapIndexed((t, i) -> mapper.apply(t));
    }

    /**
     * Shared empty result: zero count, no values, no next page, zero skipped and empty policies.
     * setPolicies ignores its argument, so the shared instance never changes state.
     */
    ListResult _EMPTY_RESULT = new ListResult() {
        @Override
        public Long totalCount() {
            return 0L;
        }

        @Override
        public List values() {
            return Collections.emptyList();
        }

        @Override
        public ListResult mapIndexed(BiFunction mapper) {
            // Mapping an empty result yields the same shared empty instance.
            return ListResult.emptyResult();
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

        @Override
        public void setPolicies(PolicyListContainer policyListContainer) {

        }
    };

    /**
     * Unchecked cast of the shared raw instance; it holds no elements, so no value of type R is
     * ever produced from it.
     */
    @SuppressWarnings("unchecked")
    static <R> ListResult<R> emptyResult() {
        return (ListResult<R>) _EMPTY_RESULT;
    }
}
