/*
 * Brings the application context up at a requested level, stepping down through fallback levels
 * when startup fails, and records which level is running. start() does this on the caller's thread
 * using the level, request id and reason held by CoreApplicationLevelManager. restart() reacts to
 * a restart event by announcing it and then running the same fallback on a new thread. Each
 * attempt stores the level in the manager before ApplicationContextHolder starts. If every
 * candidate fails, NO_MODEL is retried a few times before the JVM exits.
 */
package com.garnolor.one.metadata.bootstrap;

import com.garnolor.one.metadata.RequestId;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.scope.ApplicationContextWillRestart;
import com.garnolor.one.metadata.scope.ApplicationRestartNeededEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class ApplicationContextRestartService {

    /**
     * Together these allow five NO_MODEL attempts, five seconds apart, so about 25 seconds of
     * waiting before exit.
     */
    private static final int RETRY_COUNT = 5;
    private static final Duration RETRY_DELAY = Duration.ofMillis(5000);
    /**
     * Stays false until some start reaches AVAILABLE; while it is false, each successful start
     * also overwrites startupLevel.
     */
    private final AtomicBoolean appStartedCorrectly = new AtomicBoolean(false);
    /**
     * Level of the last successful start up to and including the first that reached AVAILABLE;
     * null until any start succeeds.
     */
    private final AtomicReference<CoreApplicationLevel> startupLevel = new AtomicReference<>();
    private final AtomicReference<CoreApplicationLevel> currentLevel = new AtomicReference<>();
    private final ApplicationContext bootstrapContext;
    private final ApplicationContextHolder applicationContextHolder;
    private final CoreApplicationLevelManager applicationLevelManager;
    private final ApplicationLogger applicationLogger;

    public ApplicationContextRestartService(
            ApplicationContext bootstrapContext,
            ApplicationContextHolder applicationContextHolder,
            CoreApplicationLevelManager applicationLevelManager,
            ApplicationLogger applicationLogger) {
        this.bootstrapContext = bootstrapContext;
        this.applicationContextHolder = applicationContextHolder;
        this.applicationLevelManager = applicationLevelManager;
        this.applicationLogger = applicationLogger;
    }

    /**
     * Returns only after some level started, or after retryOrShutdown gave up or was interrupted.
     */
    public void start() {
        List<CoreApplicationLevel> levelCandidates = createApplicationLevelCandidates(
                applicationLevelManager.getCurrentLevel());
        tryLevels(levelCandidates, applicationLevelManager.getRequestId(), applicationLevelManager.getCurrentReason());
    }

    @EventListener(ApplicationRestartNeededEvent.class)
    public void restart(ApplicationRestartNeededEvent event) {
        CoreApplicationLevel originalLevel = applicationLevelManager.getCurrentLevel();
        // An event without a requested level restarts at the level the manager reports as current.
        CoreApplicationLevel requestedLevel = event.getRequestedLevel() == null ? originalLevel : event.getRequestedLevel();
        RequestId requestId = event.getRequestId();

        // Published on the core context, when one is up, and so on the bootstrap context, its parent,
        // before the worker thread starts, so listeners of both hear of the restart before the core
        // context is torn down; a parent's events don't reach its children.
        ApplicationContext coreContext = applicationContextHolder.getContext();
        (coreContext != null ? coreContext : bootstrapContext)
                .publishEvent(new ApplicationContextWillRestart(this, requestedLevel, requestId, event.getReason()));

        applicationLogger.log("Going to restart application context to level " + requestedLevel + " because: " + event.getReason());
        // A non-daemon thread keeps the JVM alive until the restart finishes.
        Thread thread = new Thread(() -> {
            List<CoreApplicationLevel> levelCandidates = createApplicationLevelCandidates(requestedLevel);
            tryLevels(levelCandidates, requestId, event.getReason());
        });
        thread.setDaemon(false);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    public CoreApplicationLevel getStartupLevel() {
        return startupLevel.get();
    }

    public CoreApplicationLevel getCurrentLevel() {
        return currentLevel.get();
    }

    /**
     * Stops at the first candidate that starts. After a failure, the next attempt gets a fresh
     * request id and a reason naming the fallback. An UnrecoverableApplicationErrorException
     * narrows the list to [failed level, NO_MODEL] and sets i to 0, so the loop's increment goes
     * straight to NO_MODEL. For example, an unrecoverable failure at AVAILABLE skips every
     * intermediate level.
     */
    private void tryLevels(List<CoreApplicationLevel> levelCandidates, RequestId requestId, String reason) {
        for (int i = 0; i < levelCandidates.size(); i++) {
            CoreApplicationLevel levelCandidate = levelCandidates.get(i);
            try {
                restartInLevel(levelCandidate, requestId, reason);
                updateLevel(levelCandidate);
                return;
            } catch (Exception e) {
                String errorSuffix;
                requestId = RequestId.randomId();
                if (e instanceof UnrecoverableApplicationErrorException && levelCandidate != CoreApplicationLevel.NO_MODEL) {
                    levelCandidates = List.of(levelCandidate, CoreApplicationLevel.NO_MODEL);
                    i = 0;
                }
                if (i + 1 < levelCandidates.size()) {
                    CoreApplicationLevel fallbackLevelCandidate = levelCandidates.get(i + 1);
                    errorSuffix = "falling back to level " + fallbackLevelCandidate;
                    reason = "Falling back to level " + fallbackLevelCandidate + " after error";
                } else {
                    errorSuffix = "no other level candidates to try! Could not recover from this..";
                }
                applicationLogger.log("Could not initialize application context to level " + levelCandidate + "; " + errorSuffix);
            }
        }
        retryOrShutdown();
    }

    /**
     * Each round sleeps first, so the first retry comes five seconds after the last failure. An
     * interrupt during the sleep ends the method with neither a retry nor an exit. After
     * RETRY_COUNT failed rounds, the bootstrap context is closed through SpringApplication.exit
     * with code 1, and that code goes to System.exit.
     */
    private void retryOrShutdown() {
        for (int i = 0; i < RETRY_COUNT; i++) {
            applicationLogger.log("Retrying application context initialization in " + RETRY_DELAY.toSeconds() + " s");
            try {
                Thread.sleep(RETRY_DELAY.toMillis());
            } catch (InterruptedException e) {
                return;
            }
            try {
                restartInLevel(CoreApplicationLevel.NO_MODEL, RequestId.randomId(),
                               "Retrying after being unable to initialize application context at any level because of error");
                updateLevel(CoreApplicationLevel.NO_MODEL);
                return;
            } catch (Exception e) {
                applicationLogger.log("Could not initialize application context to level " + CoreApplicationLevel.NO_MODEL);
            }
        }
        applicationLogger.log("Could not initialize application context after 5 retries; application will shutdown");
        System.exit(SpringApplication.exit(bootstrapContext, () -> 1));
    }

    private void restartInLevel(
            CoreApplicationLevel requestedLevel,
            RequestId requestId,
            String reason) {
        // Any exception from either call propagates, and callers treat it as a failed attempt at
        // this level.
        applicationLevelManager.setNextLevel(requestedLevel, requestId, reason);
        applicationContextHolder.start();
    }

    /**
     * Puts the requested level first, then whatever getAllPreviousDescending returns, in that
     * order; a null level fails here with a NullPointerException.
     */
    private List<CoreApplicationLevel> createApplicationLevelCandidates(CoreApplicationLevel requestedLevel) {
        List<CoreApplicationLevel> levelCandidates = new ArrayList<>();
        levelCandidates.add(requestedLevel);
        levelCandidates.addAll(requestedLevel.getAllPreviousDescending());
        return levelCandidates;
    }

    /**
     * Example: a start at NO_MODEL, then a restart at AVAILABLE, sets startupLevel to NO_MODEL and
     * then AVAILABLE; later restarts change only currentLevel.
     */
    private void updateLevel(CoreApplicationLevel level) {
        currentLevel.set(level);
        if (!appStartedCorrectly.get()) {
            startupLevel.set(level);
            if (CoreApplicationLevel.AVAILABLE.equals(
                    level)) {
                appStartedCorrectly.set(true);
            }
        }
    }

}
