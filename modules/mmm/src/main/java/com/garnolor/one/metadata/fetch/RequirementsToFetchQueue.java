/*
 * Holds pending fetches, with one ToFetch per key, and hands them out in priority order.
 * addToFetch builds a ToFetch only for an unseen key, tells the listener, and queues the key with
 * the priority the fetcher container gives it. poll takes out the key with the highest priority
 * together with its ToFetch. isEmpty must be checked before each poll.
 */
package com.garnolor.one.metadata.fetch;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@RequiredArgsConstructor
public class RequirementsToFetchQueue implements RequirementsToFetch {
    private final FetchTransactionImpl.FetcherContainer fetchers;
    private final TransactionListener listener;
    private final Map<Object, ToFetch<?, ?, ?, ?>> requirementsToFetch = new LinkedHashMap<>();
    /**
     * The reversed comparator puts the highest priority first; equal priorities come out in no
     * guaranteed order.
     */
    private final PriorityQueue<Wrapper> requirementsPriority = new PriorityQueue<>(Comparator.comparingInt(Wrapper::getPriority).reversed());

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ToFetch<?, ?, ?, ?>> T addToFetch(Object key, Supplier<T> supplier) {
        // For a known key the supplier is not called and the listener is not told; the stored
        // instance is cast to the caller's type. A key that has already been polled counts as
        // unseen again.
        if (!requirementsToFetch.containsKey(key)) {
            var toFetch = supplier.get();
            log.trace("Adding key {} with requirements {}", key, toFetch.getRequirements());
            requirementsToFetch.put(key, toFetch);
            listener.toFetchAdded(key, toFetch);
            requirementsPriority.add(new Wrapper(fetchers.getPriority(toFetch), key));
            return toFetch;
        } else {
            return (T) requirementsToFetch.get(key);
        }
    }

    ToFetch<?, ?, ?, ?> poll() {
        // remove() throws NoSuchElementException on an empty queue, hence the isEmpty check first.
        Wrapper wrapper = requirementsPriority.remove();
        log.trace("Removing key {}", wrapper.getKey());
        var toFetch = requirementsToFetch.remove(wrapper.getKey());
        return toFetch;
    }

    boolean isEmpty() {
        return requirementsPriority.isEmpty();
    }

    @Value
    private static class Wrapper {
        int priority;
        Object key;
    }
}
