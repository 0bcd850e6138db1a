/*
 * Immutable-valued list result whose only mutable state is its policies. Policies start empty and
 * each setPolicies call merges into them. mapIndexed copies count, skip and policies onto a new
 * result, and fromList builds a page from an in-memory list.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.md.intfc.selector.PagingRequest;

import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@ToString
public class ListResultImpl<T> implements ListResult<T> {
    protected final Long totalCount;
    protected final List<T> values;
    @Getter protected final Integer skipped;

    @Getter
    protected PolicyListContainer policies = PolicyListContainer._EMPTY;

    @Override
    public Long totalCount() {
        return totalCount;
    }

    @Override
    public List<T> values() {
        return values;
    }

    @Override
    public <R> ListResult<R> mapIndexed(BiFunction<T, Integer, R> mapper) {
        // A one-element array is used as a counter the lambda can increment, giving indices 0, 1,
        // 2 in stream order; null values stay null in the mapped result.
        int[] index = {0};
        final List<R> mapped = values == null ? null : values.stream().map(t -> mapper.apply(t, index[0]++))
                .collect(Collectors.toList());
        ListResultImpl<R> result = new ListResultImpl<R>(totalCount, mapped, skipped);
        // The policy container is shared by reference with the new result, not merged.
        result.policies = policies;
        return result;
    }

    @Override
    public void setPolicies( PolicyListContainer policyListContainer) {
        // Merges the incoming policies with the current ones rather than replacing them.
        this.policies = PolicyListContainer.merge(policies, policyListContainer);
    }

    @Override
    public Boolean hasNextPage() {
        // More pages exist when skipped plus this page's size is below the total; skipped 10, 5
        // values, total 20 gives 15 < 20, true. Any null input yields null.
        return skipped != null && totalCount != null && values != null ? (skipped + values.size() < totalCount) : null;
    }

    /**
     * Without paging the whole list is one page with skip 0. With paging, skip is clamped to the
     * size; size 10, skip 8, limit 5 gives from 8 and to 10, two values, skipped reported as 8.
     */
    public static <T> ListResult<T> fromList(@Nonnull List<T> list, @Nullable PagingRequest pagingRequest) {
        int size = list.size();
        if(pagingRequest == null) {
            return new ListResultImpl<>(Long.valueOf(size), list, 0);
        } else {
            int from = Math.min(pagingRequest.getSkip(), size);
            // skip + limit is summed as a long, so very large limits cannot overflow int into a
            // negative bound.
            int to = pagingRequest.getLimit() == null ? size : (int) Math.min((long) pagingRequest.getSkip() + pagingRequest.getLimit(), size);
            // subList returns a view backed by the caller's list.
            List<T> subList = list.subList(from, to);
            return new ListResultImpl<>(Long.valueOf(size), subList, pagingRequest.getSkip());
        }
    }
}
