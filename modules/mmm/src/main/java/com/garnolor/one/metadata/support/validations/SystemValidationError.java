package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.intfc.Id;

import lombok.Value;

/**
 * An error a check found: the offending record and the message.
 */
@Value
public class SystemValidationError {
    Id checkId;
    /**
     * Read from the record column, while errorMessage comes from the message column.
     */
    String record;
    String errorMessage;
}
