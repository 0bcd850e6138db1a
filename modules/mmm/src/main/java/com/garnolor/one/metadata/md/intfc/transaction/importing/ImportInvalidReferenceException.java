/*
 * Unchecked base for import reference failures that carries the offending reference.
 */
package com.garnolor.one.metadata.md.intfc.transaction.importing;

import java.util.Objects;

import lombok.Getter;

public abstract class ImportInvalidReferenceException extends RuntimeException {

    @Getter
    private final ImportReference reference;

    public ImportInvalidReferenceException(String message, ImportReference reference) {
        // Trimming removes the trailing space that subclasses pass, so exactly one space separates
        // the message from the reference.
        super(message.trim() + " " + reference);
        this.reference = Objects.requireNonNull(reference);
    }
}
