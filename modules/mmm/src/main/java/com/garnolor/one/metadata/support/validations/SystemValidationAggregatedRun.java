/*
 * Immutable summary of one validation run: error totals, start and end times, counts of checks in
 * each state, and optionally the checks themselves.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.intfc.Id;

import java.time.OffsetDateTime;
import java.util.List;

import javax.annotation.Nullable;

import lombok.Value;

/**
 * Aggregated output of a system validation run.
 */
@Value
public class SystemValidationAggregatedRun {
    Id runId;
    String filter;
    Long aggregatedErrors;
    Long aggregatedDistinctErrors;
    OffsetDateTime start;
    OffsetDateTime end;
    Integer totalCount;
    Integer pendingCount;
    Integer runningCount;
    Integer failedCount;
    Integer abortedCount;
    Integer finishedCount;
    Integer checksWithErrorsCount;
    /**
     * May be null, so callers must check it before iterating.
     */
    @Nullable
    List<SystemValidationCheck> checks;
}
