/*
 * A LINK-tagged asset whose id is base's string form, a colon, then relativePath.
 */
package com.garnolor.one.audit

data class AuditLink(
    override val name: String,
    val base: BaseLink,
    val relativePath: String,
) : AuditAsset("LINK") {
    override val id: String = "$base:$relativePath"
}
