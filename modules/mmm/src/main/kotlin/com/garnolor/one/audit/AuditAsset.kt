/*
 * Sealed base for audited assets, each tagged with a fixed type string.
 */
package com.garnolor.one.audit

sealed class AuditAsset(val type: String) {
    abstract val name: String
    abstract val id: String

    open val action: Action? = null
    open val violation: Violation? = null
}
