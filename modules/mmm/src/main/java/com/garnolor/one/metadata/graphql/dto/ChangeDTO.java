/*
 * Adapts a fetched change record to the GraphQL change type. The timestamp is passed through as
 * is, and the author is converted with Mappers.toUser on each call.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.commons.ChangeGT;
import com.garnolor.one.metadata.graphql.types.permission.UserGT;

import java.beans.ConstructorProperties;
import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;

/**
 * ConstructorProperties names the single constructor argument so bean tooling can bind it.
 */
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties("change")))
public class ChangeDTO implements ChangeGT {
    private final FutureFetch.Change change;

    @Override
    public OffsetDateTime getTimestamp() {
        return change.getTimestamp();
    }

    @Override
    public UserGT getAuthor() {
        return Mappers.toUser(change.getAuthor());
    }
}
