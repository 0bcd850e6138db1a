/*
 * Spring event published after a model refresh, carrying the resulting model version as a plain
 * long; only this package can construct it.
 */
package com.garnolor.one.metadata.scope;

import com.garnolor.one.plugin.Spi;

import lombok.Getter;

import org.springframework.context.ApplicationEvent;

/**
 * Event sent out after the model is fully refreshed
 *
 */
@Getter
@Spi
public class ModelRefreshedEvent extends ApplicationEvent {

    private final long modelVersion;

    ModelRefreshedEvent(Object source, long modelVersion) {
        super(source);

        this.modelVersion = modelVersion;
    }

    @Override
    public String toString() {
        return "Model refreshed";
    }
}
