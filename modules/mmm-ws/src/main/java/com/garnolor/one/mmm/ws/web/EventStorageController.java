/*
 * Accepts batches of frontend events posted as a JSON list and hands the whole list to
 * EventHandler, answering 200 with no body once handling returns.
 */
package com.garnolor.one.mmm.ws.web;

import com.garnolor.one.mmm.ws.ai.eventstorage.EventHandler;
import com.garnolor.one.mmm.ws.dto.FrontendEventDto;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
public class EventStorageController {
    private final EventHandler eventHandler;

    public EventStorageController(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * The path is not fixed here; it is resolved from the event.storage.path property.
     */
    @PostMapping("${event.storage.path}")
    @ResponseStatus(HttpStatus.OK)
    public void storeFrontendEvents(@RequestBody List<FrontendEventDto> events) {
        // An exception thrown here propagates, so the 200 status applies only on normal return.
        eventHandler.handleEvents(events);
    }
}
