/*
 * Wraps a collection of ConstraintViolation entries.
 */
package com.garnolor.one.client;

import java.util.Collection;

public interface ConstraintsViolations {
    Collection<ConstraintViolation> violations();
}
