/*
 * Represents one pending fetch: its requirements, a selector supplier run on demand, an optional
 * parent step, and a map from parent key to the future that will receive the result. Callers
 * register keys with add; a fetcher reads them with getFutureKeys or forEachFuture and completes
 * each future. Steps made by fromParent or fromParentWithSelector call the parent's createSelector
 * on each call of their own, so every call builds a new selector chain. adjustSelector returns a
 * copy that shares the same futures map, so completing a future through either instance completes
 * it for both.
 */
package com.garnolor.one.metadata.fetch;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
class ToFetch<R, P, F, S> implements ToFetchStep<R, S> {
    @Getter
    private final ToFetchStep<?, ?> parent;
    @Getter
    private final R requirements;
    /**
     * Null in every factory except withSelector and the fromParent ones; then createSelector
     * returns null.
     */
    private final Supplier<S> selectorBuilder;
    /**
     * Each factory starts a new empty HashMap; only adjustSelector passes an existing map on.
     */
    private final Map<P, CompletableFuture<F>> futures;


    public Set<P> getFutureKeys() {
        return futures.keySet();
    }

    public void forEachFuture(BiConsumer<? super P, ? super CompletableFuture<F>> biConsumer) {
        futures.forEach(biConsumer);
    }

    @SuppressWarnings("unchecked")
    <X extends F> CompletableFuture<X> add(P parent) {
        // Repeated requests for the same parent share one future, so the fetch runs once per key.
        // The caller names the result type where the fetch was created without it.
        return (CompletableFuture<X>) futures.computeIfAbsent(parent, k -> new CompletableFuture<>());
    }

    /**
     * Valid only with exactly one key, e.g. a single add(null) on a Void-keyed fetch; zero keys or
     * two keys throw.
     */
    CompletableFuture<F> getSingleFuture() {
        if (futures.size() != 1) {
            throw new IllegalStateException("Cannot ask for a single future if there is not a single key.");
        }
        return futures.values().iterator().next();
    }

    @Override
    public S createSelector() {
        return selectorBuilder == null ? null : selectorBuilder.get();
    }

    @Override
    public ToFetch<R, P, F, S> adjustSelector(UnaryOperator<S> selectorAdjuster, TransactionListener listener) {
        // The new supplier wraps this one's, so repeated adjustments stack; the listener receives
        // both instances and its return value is the one used.
        return listener.adjustedFetch(this, new ToFetch<>(parent, requirements, () -> selectorAdjuster.apply(createSelector()), futures));
    }

    /**
     * This and the three other selector-free factories differ only in their generic types.
     */
    public static <R, P, F, S> ToFetch<R, P, F, S> nullSelector(R requirements) {
        return new ToFetch<>(null, requirements, null, new HashMap<>());
    }

    public static <R, P, F> ToFetch<R, P, F, Void> voidSelector(R requirements) {
        return new ToFetch<>(null, requirements, null, new HashMap<>());
    }

    public static <R, P, F, S> ToFetch<R, P, F, S> withSelector(R requirements, Supplier<S> selector) {
        return new ToFetch<>(null, requirements, selector, new HashMap<>());
    }

    public static <R, F> ToFetch<R, Void, F, Void> singleVoidSelector(R requirements) {
        return new ToFetch<>(null, requirements, null, new HashMap<>());
    }

    public static <R, F, S> ToFetch<R, Void, F, S> singleNullSelector(R requirements) {
        return new ToFetch<>(null, requirements, null, new HashMap<>());
    }

    public static <R, P, F, S> ToFetch<R, P, F, S> fromParent(ToFetchStep<?, S> parent, R requirements) {
        return new ToFetch<>(parent, requirements, parent::createSelector, new HashMap<>());
    }

    public static <SS, R, P, F, S> ToFetch<R, P, F, S> fromParentWithSelector(ToFetchStep<?, ? extends SS> parent, R requirements, Function<SS, S> selectorStep) {
        return new ToFetch<>(parent, requirements, () -> selectorStep.apply(parent.createSelector()), new HashMap<>());
    }

    @Override
    public String toString() {
        return "ToFetch(parent=" + getParent() + ", requirements=" + getRequirements() + ", futureKeys=" + getFutureKeys() + ")";
    }
}
