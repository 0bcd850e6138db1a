/*
 * An ENTITY-tagged asset whose action is required and violation optional.
 */
package com.garnolor.one.audit

data class AuditEntity @JvmOverloads constructor(
    override val name: String,
    override val id: String,
    override val action: Action,
    override val violation: Violation? = null,
) : AuditAsset("ENTITY")
