package com.garnolor.one.metadata.performance;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
public class StopWatch {
    @Getter
    @ToString.Include
    private final String name;
    /**
     * Zero in started or finish means not yet set.
     */
    private long started = 0;
    private long finish = 0;

    @ToString.Include(name = "duration")
    private String duration() {
        return getDuration() + "ms";
    }

    /** Starts the stop watch. */
    public void start() {
        this.started = System.nanoTime();
        this.finish = 0;
    }

    /** Stops the stop watch. */
    public void stop() {
        this.finish = System.nanoTime();
    }

    /** Returns the elapsed time between start and stop in ms. */
    public long getDuration() {
        // Nanoseconds truncated to whole ms, e.g. 2,500,000 ns gives 2; while running finish is
        // zero, so the value is meaningless.
        return (finish - started) / 1_000_000;
    }

    /** Returns true if the stop watch is running. */
    public boolean isRunning() {
        // A never-started watch is not running, as started stays zero.
        return started > 0 && finish == 0;
    }
}
