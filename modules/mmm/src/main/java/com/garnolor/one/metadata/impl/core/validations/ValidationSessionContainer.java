/*
 * Combines several validation sessions into one by forwarding each call to every wrapped session
 * in the collection's iteration order. Every change therefore reaches every session, and all of
 * them write into the same violation store during validate.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;

import java.util.Collection;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ValidationSessionContainer implements ValidationSession {
    private final Collection<ValidationSession> validationSessions;

    @Override
    public void collect(MetadataChange changes) {
        validationSessions.forEach(s -> s.collect(changes));
    }

    @Override
    public void validate(ConstraintViolationStore constraintViolationStore) {
        // Sessions validate one after another; a session that throws stops the remaining ones.
        validationSessions.forEach(s -> s.validate(constraintViolationStore));
    }
}
