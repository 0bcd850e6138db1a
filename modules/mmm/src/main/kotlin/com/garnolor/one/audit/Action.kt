package com.garnolor.one.audit

/**
 * Represents an action type. Technology-specific action types should implement this interface.
 */
interface Action
