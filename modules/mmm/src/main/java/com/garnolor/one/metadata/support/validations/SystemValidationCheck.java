package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.impl.tables.SystemValidationRunTable;
import com.garnolor.one.metadata.intfc.Id;

import java.time.OffsetDateTime;

import lombok.Value;

/**
 * One validator's check within a system validation run: its state, times and error counts.
 */
@Value
public class SystemValidationCheck {
    /**
     * While a check is pending, as planRun creates it, start, end, errors, distinctErrors and
     * errorMessage are null.
     */
    Id id;
    Id runId;
    SystemValidator validator;
    SystemValidationRunTable.SystemValidationRunStatus status;
    OffsetDateTime start;
    OffsetDateTime end;
    Long errors;
    Long distinctErrors;
    String errorMessage;
}
