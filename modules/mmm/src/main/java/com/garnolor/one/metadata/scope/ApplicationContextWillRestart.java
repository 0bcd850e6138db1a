package com.garnolor.one.metadata.scope;

import com.garnolor.one.metadata.RequestId;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.Value;

import org.springframework.context.ApplicationEvent;

/**
 * Event sent out during the Spring application restart scenario. While handling this event, you can still interact with current application context and run some custom logic before the application
 * completely shuts down.
 * <p>
 * Note: There are absolutely no guarantees about infrastructure that runs around you
 *
 */
@Value
@EqualsAndHashCode(callSuper = false)
public class ApplicationContextWillRestart extends ApplicationEvent {

    @NonNull String reason;

    @NonNull CoreApplicationLevel requestedLevel;

    @NonNull RequestId requestId;

    /**
     * Lombok checks the non-null fields at compile-time generated points; a null level or request
     * id here is rejected.
     */
    public ApplicationContextWillRestart(Object source, @Nonnull CoreApplicationLevel requestedLevel, @Nonnull RequestId requestId, @Nullable String reason) {
        super(source);
        // A null reason becomes "Unknown reason", so the Lombok non-null rule on the field always
        // holds and toString never prints "null".
        this.reason = reason == null ? "Unknown reason" : reason;
        this.requestedLevel = requestedLevel;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "Application will restart: " + reason;
    }
}
