/*
 * Stand-in for the maker's thread utility: a Runnable that carries the logging context of the thread that
 * made it to the thread that runs it, and puts the runner's own context back afterwards.
 */
package com.garnolor.lib.threadutil.contextaware;

import com.garnolor.lib.logging.context.LoggingContext;

public class AppContextAwareRunnable implements Runnable {

    private final Runnable delegate;
    private final LoggingContext context;

    public AppContextAwareRunnable(Runnable delegate) {
        this.delegate = delegate;
        this.context = LoggingContext.getCurrentContext().copy();
    }

    @Override
    public void run() {
        LoggingContext previous = LoggingContext.getCurrentContext();
        LoggingContext.setCurrentContext(context);
        try {
            delegate.run();
        } finally {
            LoggingContext.setCurrentContext(previous);
        }
    }
}
