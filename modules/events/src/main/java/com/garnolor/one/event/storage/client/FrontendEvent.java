package com.garnolor.one.event.storage.client;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Event sent by the web front-end; stored as one row of the frontend table.
 */
@Getter
@ToString
@AllArgsConstructor
public class FrontendEvent implements Event {
    /**
     * The generated constructor takes these fields in declaration order, so reordering them
     * changes its signature.
     */
    private final String eventType;
    private final String message;
    private final OffsetDateTime created;
    private final String sessionId;
    private final String correlationId;
    private final String userId;
}
