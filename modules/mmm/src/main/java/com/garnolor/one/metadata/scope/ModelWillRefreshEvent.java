/*
 * Spring event published before a model refresh starts, linking back to the refresh-needed event
 * that caused it so listeners can read its reason and reinitialize flag.
 */
package com.garnolor.one.metadata.scope;

import com.garnolor.one.plugin.Spi;

import lombok.Getter;

import org.springframework.context.ApplicationEvent;

/**
 * Event sent out right before the model starts refreshing
 *
 */
@Getter
@Spi
public class ModelWillRefreshEvent extends ApplicationEvent {

    private final ModelRefreshNeededEvent triggeringEvent;

    ModelWillRefreshEvent(Object source, ModelRefreshNeededEvent triggeringEvent) {
        super(source);

        this.triggeringEvent = triggeringEvent;
    }
}
