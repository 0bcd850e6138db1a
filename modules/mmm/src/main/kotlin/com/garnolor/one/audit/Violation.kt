package com.garnolor.one.audit

/**
 * Represents a policy violation. Technology-specific violations should implement this interface.
 */
interface Violation
