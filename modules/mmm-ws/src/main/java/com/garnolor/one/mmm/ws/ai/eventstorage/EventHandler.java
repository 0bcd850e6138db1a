/*
 * Turns a batch of front-end event DTOs into FrontendEvent records and stores them in one call to
 * the storage client qualified as "frontend_global". handleEvents logs a debug start and dates
 * each event relative to one shared UTC instant. It serializes each payload to a JSON string with
 * its own ObjectMapper, stores the list and logs a debug finish.
 */
package com.garnolor.one.mmm.ws.ai.eventstorage;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.event.storage.client.EventStorageClient;
import com.garnolor.one.event.storage.client.FrontendEvent;
import com.garnolor.one.mmm.ws.dto.FrontendEventDto;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * This class is responsible for handling front-end events and passing them to a proper storage.
 */
@Component
public class EventHandler {
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(EventHandler.class);

    private static final String HANDLE_EVENTS_ID = "handleFrontendEvents";

    @Qualifier("frontend_global")
    private final EventStorageClient<FrontendEvent> eventStorageClient;

    private final ObjectMapper mapper = new ObjectMapper();

    public EventHandler(@Qualifier("frontend_global") final EventStorageClient<FrontendEvent> eventStorageClient) {
        this.eventStorageClient = eventStorageClient;
    }

    public void handleEvents(List<FrontendEventDto> eventDtos) {
        log.actionId(HANDLE_EVENTS_ID)
                .start()
                .param("numOfEvents", eventDtos.size())
                .debug();

        // This is read once, so every event in the batch shares the same base instant. Each
        // timeDelta in milliseconds is added to it: a delta of -250 becomes -250,000,000 ns,
        // dating the event 0.25 s before now.
        OffsetDateTime nowOf = OffsetDateTime.now(ZoneOffset.UTC);
        List<FrontendEvent> events = new ArrayList<>();
        try {
            for (FrontendEventDto eventDto : eventDtos) {
                long relativeNano = TimeUnit.NANOSECONDS.convert(eventDto.getTimeDelta(), TimeUnit.MILLISECONDS);
                OffsetDateTime created = nowOf.plusNanos(relativeNano);

                FrontendEvent event = new FrontendEvent(eventDto.getEventType(),
                        mapper.writeValueAsString(eventDto.getPayload()),
                        created,
                        eventDto.getSessionId(),
                        eventDto.getCorrelationId(),
                        eventDto.getUserId());

                events.add(event);
            }
        } catch (JsonProcessingException e) {
            // A payload that fails to serialize ends the loop. Events built before it are still
            // stored below; that event and the ones after it are not.
            log.actionId(HANDLE_EVENTS_ID).failure().throwable(e).error();
        }

        // This is reached even when the list is empty or the loop stopped early.
        eventStorageClient.storeEvents(events);
        log.actionId(HANDLE_EVENTS_ID)
                .finish()
                .debug();
    }
}
