package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.Change;

import java.beans.ConstructorProperties;
import java.time.OffsetDateTime;

import lombok.EqualsAndHashCode;
import lombok.Value;

// Author and timestamp take part in equality, so changes differing in either are not equal.
@Value
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class DbChange implements Change {
    /**
     * Both fields may be null; the constructor stores whatever it receives.
     */
    @EqualsAndHashCode.Include
    String author;
    @EqualsAndHashCode.Include
    OffsetDateTime timestamp;

    /**
     * The annotation names the parameters so that bean tooling can construct this value from the
     * properties author and timestamp.
     */
    @ConstructorProperties({"author", "timestamp"})
    public DbChange(String author, OffsetDateTime timestamp) {
        this.author = author;
        this.timestamp = timestamp;
    }
}
