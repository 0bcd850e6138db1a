package com.garnolor.one.metadata;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Identifies one request to restart or switch the application level, so its outcome can be matched
 * to the request.
 */
@EqualsAndHashCode
@RequiredArgsConstructor
public final class RequestId {

    /**
     * Equality and hashCode rest on this value alone. toString returns it raw, so it logs
     * unchanged.
     */
    private final String value;

    public static RequestId randomId() {
        return new RequestId(UUID.randomUUID().toString());
    }

    public String asString() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
