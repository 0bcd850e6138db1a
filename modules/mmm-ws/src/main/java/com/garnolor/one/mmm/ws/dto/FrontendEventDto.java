package com.garnolor.one.mmm.ws.dto;

import lombok.Data;

/**
 * One event as the web front-end posts it; the payload is stored as its JSON text.
 */
@Data
public class FrontendEventDto {
    private String eventType;
    /**
     * Milliseconds after the time the batch is received.
     */
    private long timeDelta;
    /**
     * Any JSON value is accepted. A string payload is stored with its quotes, as "home".
     */
    private Object payload;
    private String sessionId;
    private String correlationId;
    private String userId;
}
