package com.garnolor.one.metadata.md.intfc.transaction.result;

import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Result wrapper for any query that associates results with node id.
 *
 * @param <I> type of ID
 * @param <L> type of result
 */
public interface IdToResult<I, L> {
    /**
     * Empty implementations return null (single results) or an empty list (list results) for ids
     * that are absent.
     */
    L get(I id);

    Set<I> getIds();

    Stream<L> stream();

    Stream<Map.Entry<I, L>> entriesStream();
}
