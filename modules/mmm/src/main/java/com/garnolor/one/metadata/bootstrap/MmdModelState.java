/*
 * Tracks whether an MMD model can be read and the version of the last refreshed one, driven by
 * Spring events. A will-refresh event or a closed context marks the model unavailable. A refreshed
 * event records its version and then marks the model available. The read-only answer comes from
 * the process-wide ReadOnly flag.
 */
package com.garnolor.one.metadata.bootstrap;

import com.garnolor.one.metadata.scope.ModelRefreshedEvent;
import com.garnolor.one.metadata.scope.ModelWillRefreshEvent;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * Stav MMD modelu: jeho dostupnost a posledni verze.
 */
@Component
@RequiredArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class MmdModelState {

    // je pripraven nejaky model, ze ktereho lze cist
    AtomicBoolean modelAvailable = new AtomicBoolean();
    // verze posledniho obnoveneho modelu
    AtomicLong lastMmdModelVersion = new AtomicLong();

    /**
     * Highest precedence, so availability drops before other listeners of the same events run.
     */
    @Order(Ordered.HIGHEST_PRECEDENCE)
    @EventListener({ModelWillRefreshEvent.class, ContextClosedEvent.class})
    public void onModelRefreshNeeded() {
        modelAvailable.set(false);
    }

    /**
     * Without a value, the order is lowest precedence, so availability returns only after other
     * listeners of the refresh event have run.
     */
    @Order
    @EventListener(ModelRefreshedEvent.class)
    public void onModelRefreshed(ModelRefreshedEvent event) {
        // The version is written before the flag, so a reader that sees true then reads this
        // version or a later one.
        lastMmdModelVersion.set(event.getModelVersion());
        modelAvailable.set(true);
    }

    public boolean isModelAvailable() {
        return modelAvailable.get();
    }

    /**
     * Returns 0 until the first refresh event arrives.
     */
    public long getLastMmdModelVersion() {
        return lastMmdModelVersion.get();
    }

    public boolean isModelReadOnly() {
        return ReadOnly.isApplicationInReadOnlyMode();
    }
}
