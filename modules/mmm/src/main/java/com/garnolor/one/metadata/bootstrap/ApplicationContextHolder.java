/*
 * Rebuilds a Spring application context so that only one thread builds it at a time, and a newer
 * restart request interrupts a build that is still running. start passes restartApplicationContext
 * to AppContextAwareRunnable and calls its run. A restart first interrupts the current builder,
 * then waits for startingLock. It then closes the old context in prepare, builds a new one through
 * the factory unless it was interrupted, and publishes it or closes it in finish. varsLock guards
 * the starting thread, the interrupted flag and the published context, which getContext reads.
 */
package com.garnolor.one.metadata.bootstrap;

import com.garnolor.lib.threadutil.contextaware.AppContextAwareRunnable;
import com.garnolor.one.metadata.logger.ApplicationLogger;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import lombok.extern.slf4j.Slf4j;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.NestedExceptionUtils;

@Slf4j
public class ApplicationContextHolder {

    private final ApplicationLogger applicationLogger;
    private final Supplier<ConfigurableApplicationContext> applicationContextFactory;
    /**
     * Captured when the holder is constructed; each restart installs it as the context class
     * loader of whatever thread runs the restart.
     */
    private final ClassLoader classLoader;
    /**
     * Makes restarts run one at a time from prepare through finish; it is taken interruptibly so a
     * waiting attempt can be abandoned.
     */
    private final Lock startingLock = new ReentrantLock();
    private final Object varsLock = new Object();
    /**
     * Thread currently inside a restart, or null; it is set only after that thread holds
     * startingLock.
     */
    private       Thread starting;
    /**
     * Set once the current builder has been interrupted, so each attempt is interrupted at most
     * once however many callers arrive.
     */
    private boolean                 interrupted;
    /**
     * Last published context; null before the first success, while a restart runs, and after a
     * failed or aborted one.
     */
    private       ConfigurableApplicationContext context;

    public ApplicationContextHolder(ApplicationLogger applicationLogger, Supplier<ConfigurableApplicationContext> applicationContextFactory) {
        this.applicationLogger = applicationLogger;
        this.applicationContextFactory = applicationContextFactory;
        this.classLoader = Thread.currentThread().getContextClassLoader();
    }

    /**
     * Nastartuje application context. Pokud nejaky existuje, tak ho shodi. Probihajici (re)start jineho threadu
     * se prerusi pres interrupt().
     */
    void start() {
        new AppContextAwareRunnable(this::restartApplicationContext).run();
    }

    private void restartApplicationContext() {
        log.trace("Thread {} entering", Thread.currentThread().getId());
        ConfigurableApplicationContext ctx = null;
        Thread.currentThread().setContextClassLoader(classLoader);
        // Interrupts before waiting for the lock, so the running builder sees the flag at one of
        // its Thread.interrupted checks and gives way to this caller.
        interrupt();
        try {
            startingLock.lockInterruptibly();
        } catch (InterruptedException e) {
            log.trace("Thread {} was interrupted before it could (re)start context", Thread.currentThread().getId());
            // Catching InterruptedException clears the flag, so it is set again for the caller.
            Thread.currentThread().interrupt();
            return;
        }
        try {
            // The old context is closed before the new one is built, so getContext returns null
            // for the whole build.
            prepare();
            // Thread.interrupted also clears the flag; if it was set, the factory is skipped, ctx
            // stays null and finish only resets the state.
            if (!Thread.interrupted()) {
                // (re)start context has not been aborted
                try {
                    ctx = applicationContextFactory.get();
                    applicationLogger.log("The application context started successfully.");
                } catch (RuntimeException e) {
                    RuntimeException failure = e;
                    // If the factory wrapped an UnrecoverableApplicationErrorException, for
                    // example inside a bean creation exception, that inner exception is logged and
                    // thrown instead of the wrapper, so callers can catch it by type.
                    Throwable cause = NestedExceptionUtils.getMostSpecificCause(failure);
                    if (cause instanceof UnrecoverableApplicationErrorException) {
                        failure = (UnrecoverableApplicationErrorException) cause;
                    }
                    log.warn("Thread {} failed (re)starting application context", Thread.currentThread().getId(), failure);
                    applicationLogger.log("Failed to (re)start application context: " + failure.getMessage());
                    // The throw skips finish, but the finally block still releases startingLock
                    // and clears starting.
                    throw failure;
                }
            }
            finish(ctx);
        } finally {
            startingLock.unlock();
            starting = null;
        }
        log.trace("Thread {} exiting", Thread.currentThread().getId());
    }

    private void interrupt() {
        synchronized (varsLock) {
            // Has no effect when no restart is running.
            if (starting != null && !interrupted) {
                log.trace("Thread {} is interrupting a (re)start of context", Thread.currentThread().getId());
                starting.interrupt();
                interrupted = true;
            }
        }
    }

    private void prepare() {
        synchronized (varsLock) {
            log.trace("Thread {} is attempting to (re)start context", Thread.currentThread().getId());
            starting = Thread.currentThread();
            // Clears the flag left by the previous attempt, so a later caller can interrupt this
            // one.
            interrupted = false;
            if (context != null) {
                log.trace("Thread {} is closing an old context", Thread.currentThread().getId());
                // close old
                context.close();
                context = null;
            }
        }
    }

    private void finish(ConfigurableApplicationContext ctx) {
        synchronized (varsLock) {
            starting = null;
            interrupted = false;
            if (ctx == null) {
                return;
            }
            // An interrupt that arrived while the factory was running lands here; the fresh
            // context is closed instead of published, and context stays null from prepare.
            if (Thread.interrupted()) {
                log.trace("Thread {} was interrupted while (re)starting context", Thread.currentThread().getId());
                // somebody interrupted creation of a new app context
                ctx.close();
                return;
            }
            log.trace("Thread {} (re)started context", Thread.currentThread().getId());
            context = ctx;
        }
    }

    /**
     * Returns null before the first successful start and while a restart, failure or abort has
     * left no context.
     */
    @Nullable
    public ApplicationContext getContext() {
        synchronized (varsLock) {
            return context;
        }
    }
}
