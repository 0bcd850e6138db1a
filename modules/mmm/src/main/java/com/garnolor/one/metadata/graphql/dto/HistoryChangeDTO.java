/*
 * Adapts one fetched history change for GraphQL, exposing its change number as a Long id, its
 * timestamp, and its author mapped to a user.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.commons.HistoryChangeGT;
import com.garnolor.one.metadata.graphql.types.permission.UserGT;

import java.beans.ConstructorProperties;
import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;

@AllArgsConstructor(onConstructor = @__(@ConstructorProperties("historyChange")))
public class HistoryChangeDTO implements HistoryChangeGT {
    private final FutureFetch.HistoryChange historyChange;

    @Override
    public Long getId() {
        // The id comes from the change number's asLong value, not from a separate identifier.
        return historyChange.getHcn().asLong();
    }

    @Override
    public OffsetDateTime getTimestamp() {
        return historyChange.getTimestamp();
    }

    @Override
    public UserGT getAuthor() {
        return Mappers.toUser(historyChange.getAuthor());
    }
}
