/*
 * Spring event stating why a restart is needed, with an optional target application level and a
 * request id. Its constructors are package-private, so only code in this package can create it.
 */
package com.garnolor.one.metadata.scope;

import com.garnolor.one.metadata.RequestId;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;

import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.Value;

import org.springframework.context.ApplicationEvent;

/**
 * Event sent out when configuration was changed and application restart is needed to apply the changes
 *
 */
@Value
@EqualsAndHashCode(callSuper = false)
public class ApplicationRestartNeededEvent extends ApplicationEvent { //todo rename to ApplicationShutDownRequestedEvent?

    @NonNull String reason;

    @Nullable
    CoreApplicationLevel requestedLevel;

    /**
     * Set by this initializer and by neither constructor, so every event carries its own fresh id.
     */
    RequestId requestId = RequestId.randomId();

    ApplicationRestartNeededEvent(Object source, String reason) {
        this(source, reason, null);
    }

    ApplicationRestartNeededEvent(Object source, String reason, @Nullable CoreApplicationLevel requestedLevel) {
        super(source);
        // A null reason becomes a fixed default.
        this.reason = reason == null ? "Unknown reason" : reason;
        this.requestedLevel = requestedLevel;
    }

    @Override
    public String toString() {
        return "Application restart needed: " + reason;
    }
}
