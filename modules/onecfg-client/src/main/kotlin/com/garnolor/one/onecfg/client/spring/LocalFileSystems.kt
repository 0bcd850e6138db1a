package com.garnolor.one.onecfg.client.spring

/**
 * Describes one filesystem, where its files are fetched and which roles use it.
 */
data class LocalFileSystems (
        /** Identifier or URI of the local filesystem in OneCfg*/
        val uri: String,
        /** Destination directory where files should be fetched*/
        val environment: String,
        /** Service roles which should use filesystem*/
        val allowedRoles: List<String>
)
