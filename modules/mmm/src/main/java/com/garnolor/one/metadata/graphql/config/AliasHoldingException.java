/*
 * Wraps a failure together with the alias mappings involved, so that a mapper can attach those
 * mappings to the reported error.
 */
package com.garnolor.one.metadata.graphql.config;

import com.garnolor.one.metadata.fetch.FutureFetch;

import java.util.List;

import lombok.Getter;

public class AliasHoldingException extends RuntimeException {
    @Getter
    private final List<FutureFetch.AliasMapping> aliasMappings;

    AliasHoldingException(List<FutureFetch.AliasMapping> aliasMappings, Exception cause) {
        super(cause);
        this.aliasMappings = aliasMappings;
    }
}
