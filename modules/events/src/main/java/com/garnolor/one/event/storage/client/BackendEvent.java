package com.garnolor.one.event.storage.client;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Event of a back-end stream; stored as one row of the backend table.
 */
@Getter
@ToString
@AllArgsConstructor
public class BackendEvent implements Event {
    /**
     * Constructor parameters follow this field order, so reordering the fields changes the
     * constructor.
     */
    private final String streamId;
    private final String user;
    private final OffsetDateTime created;
    private final String message;
}
