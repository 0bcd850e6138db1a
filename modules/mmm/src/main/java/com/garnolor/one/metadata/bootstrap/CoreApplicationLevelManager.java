/*
 * Keeps two level records, current and next, each holding a level, request ID and reason.
 * setNextLevel only stages a record, and switchCurrentLevel makes the staged record current.
 * Readers going through CoreApplicationLevelHolder see only the current record, so a change
 * becomes visible after both calls, in that order. Both records start as one startup record whose
 * level comes from the garnolor.one.mmm.application-level property, AVAILABLE when unset, with a
 * random request ID.
 */
package com.garnolor.one.metadata.bootstrap;

import com.garnolor.one.metadata.RequestId;

import java.util.concurrent.atomic.AtomicReference;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Manager of current {@link CoreApplicationLevel} and next {@link CoreApplicationLevel}.
 */
@Component
public class CoreApplicationLevelManager implements CoreApplicationLevelHolder {

    /**
     * Each getter reads this reference separately, so a level and a request ID fetched in two
     * calls can come from different records if a switch happens in between.
     */
    private final AtomicReference<RequestedLevel> currentLevel;
    private final AtomicReference<RequestedLevel> nextLevel;

    public CoreApplicationLevelManager(
            @Value("${garnolor.one.mmm.application-level:AVAILABLE}")
            CoreApplicationLevel initLevel
    ) {
        final var startupLevel = new RequestedLevel(RequestId.randomId(), initLevel, "Application startup");
        this.currentLevel = new AtomicReference<>(startupLevel);
        this.nextLevel = new AtomicReference<>(startupLevel);
    }

    public void switchCurrentLevel() {
        // Copies whatever is staged at that moment; a second switch with no new setNextLevel
        // leaves the current record unchanged.
        currentLevel.updateAndGet(prevCurrent -> nextLevel.get());
    }

    public void setNextLevel(CoreApplicationLevel newApplicationLevel, RequestId requestId, String reason) {
        // Only the last staged record survives until the next switch; null arguments fail at
        // construction because the record's fields are @NonNull.
        this.nextLevel.set(new RequestedLevel(requestId, newApplicationLevel, reason));
    }

    @Override
    public CoreApplicationLevel getCurrentLevel() {
        return this.currentLevel.get()
                                .getLevel();
    }

    @Override
    public RequestId getRequestId() {
        return this.currentLevel.get()
                                .getRequestId();
    }

    @Override
    public String getCurrentReason() {
        return this.currentLevel.get()
                                .getReason();
    }

    /**
     * Immutable value type, so the current and next references can share one instance safely.
     */
    @lombok.Value
    private static class RequestedLevel {

        @NonNull
        RequestId requestId;

        @NonNull
        CoreApplicationLevel level;

        @NonNull
        String reason;
    }
}
