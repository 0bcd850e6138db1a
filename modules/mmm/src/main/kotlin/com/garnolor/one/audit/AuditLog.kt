package com.garnolor.one.audit

import java.util.stream.Stream

/**
 * Interface for audit log
 */
interface AuditLog {

    // ------------------------------------------------------------------- interface ---------------------------------

    /**
     * This method should be called with LOGGED ACTION.
     */
    fun operation(action: Action, operation: String, asset: String?)

    /**
     * Same as the three-argument form with no asset.
     */
    fun operation(action: Action, operation: String) {
        operation(action, operation, null)
    }

    /**
     * This method should be called with ACTIONS and corresponding ENTITIES.
     */
    fun assets(assets: Stream<AuditAsset>)
    /**
     * Convenience overload that converts the collection to a stream; implementations need only
     * handle the stream form.
     */
    fun assets(assets: Collection<AuditAsset>) {
        assets(assets.stream())
    }
    /**
     * A single asset is wrapped in a one-element list and goes through the same assets path.
     */
    fun asset(asset: AuditAsset) {
        assets(listOf(asset))
    }
    /**
     * This method should be called with ACTIONS and corresponding ENTITIES supplier.
     */
    fun asset(assetSupplier: () -> AuditAsset)

    /**
     * Init audit
     */
    fun init()

    /**
     * Enabled when [assets] can be logged
     */
    fun isEnabled(): Boolean

    /**
     * Define filter that will affect which assets (entities or links) will be logged
     */
    fun setFilter(loggedAssets: Map<String, Collection<String>>?)
}
