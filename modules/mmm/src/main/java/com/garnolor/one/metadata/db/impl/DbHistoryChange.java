package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.HistoryChange;

import java.time.OffsetDateTime;

import lombok.Value;

/**
 * A history change as stored in the history change table: its number, author and time.
 */
@Value
public class DbHistoryChange implements HistoryChange {
    /**
     * Author and timestamp stay null when only the number is known.
     */
    HistoryChangeNumber historyChangeNumber;
    String author;
    OffsetDateTime timestamp;
}
