/*
 * Public Spring event signalling that the model became read only; it stores the reason exactly as
 * passed, so a null reason stays null.
 */
package com.garnolor.one.metadata.scope;

import com.garnolor.one.plugin.Spi;

import lombok.Getter;

import org.springframework.context.ApplicationEvent;

/**
 * Event sent out when the model becomes read only
 *
 */
@Spi
@Getter
public class ModelReadOnlyEvent extends ApplicationEvent {

    private final String reason;

    public ModelReadOnlyEvent(Object source, String reason) {
        super(source);
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "Read only model";
    }
}
