package com.garnolor.one.audit

/**
 * Represents a base for link to an external knowledge. Technology-specific implementations can be derived to simplify
 * generation of the [AuditLink.relativePath].
 */
interface BaseLink
