/*
 * Passes each AuditLog call to the current delegate, or drops it when none is set, so callers can
 * hold this log before a real one exists.
 */
package com.garnolor.one.audit

import java.util.stream.Stream

/**
 * Forwards all calls to [delegate] when one is set; does nothing otherwise.
 */
open class AuditLogProxy : AuditLog {

    /**
     * Read anew on every call, so replacing it redirects later calls.
     */
    open var delegate: AuditLog? = null

    /**
     * Without a delegate, reports not enabled.
     */
    override fun isEnabled() = delegate?.isEnabled() ?: false

    override fun operation(action: Action, operation: String, asset: String?) {
        delegate?.operation(action, operation, asset)
    }

    override fun assets(assets: Collection<AuditAsset>) {
        delegate?.assets(assets)
    }

    override fun assets(assets: Stream<AuditAsset>) {
        delegate?.assets(assets)
    }

    override fun asset(assetSupplier: () -> AuditAsset) {
        delegate?.asset(assetSupplier)
    }

    override fun init() {
        delegate?.init()
    }

    override fun setFilter(loggedAssets: Map<String, Collection<String>>?) {
        delegate?.setFilter(loggedAssets)
    }
}
