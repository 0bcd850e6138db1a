package com.garnolor.one.metadata.scope;

import lombok.Getter;

import org.springframework.context.ApplicationEvent;

/**
 * Event sent out when model changes and the dynamic scope holding the data should get refreshed
 *
 */
@Getter
public class ModelRefreshNeededEvent extends ApplicationEvent {

    private final String reason;

    /**
     * Carried to listeners unchanged; the refresh handler decides what true means.
     */
    private final boolean reinitialize;

    ModelRefreshNeededEvent(Object source, String reason, boolean reinitialize) {
        super(source);
        // A null reason is replaced by "Unknown reason" so toString always shows text.
        this.reason = reason == null ? "Unknown reason" : reason;
        this.reinitialize = reinitialize;
    }

    @Override
    public String toString() {
        return "Model refresh needed: " + reason;
    }
}
