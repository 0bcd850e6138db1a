/*
 * Buffers domain events instead of sending them, then forwards them in arrival order to the
 * wrapped publisher when publish() is called with no arguments.
 */
package com.garnolor.one.metadata.db.impl.draft;

import com.garnolor.one.metadata.eventsystem.DomainEvent;
import com.garnolor.one.metadata.eventsystem.DomainEventPublisher;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.Delegate;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@RequiredArgsConstructor
public class CollectingEventPublisher implements DomainEventPublisher {

    /**
     * Lombok forwards every DomainEventPublisher method except the one in the exclude interface,
     * leaving publish(DomainEvent) to the buffering override.
     */
    @Delegate(excludes = CollectingEventPublisherExclude.class)
    DomainEventPublisher delegate;

    List<DomainEvent> domainEvents = new ArrayList<>();


    private interface CollectingEventPublisherExclude {
        void publish(DomainEvent domainEvent);
    }

    @Override
    public void publish(DomainEvent domainEvent) {
        domainEvents.add(domainEvent);
    }

    public void publish() {
        // The buffer is not cleared, so a second call sends the same events again.
        domainEvents.forEach(delegate::publish);
    }
}
