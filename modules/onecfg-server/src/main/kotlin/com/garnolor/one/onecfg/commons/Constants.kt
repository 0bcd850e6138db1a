/*
 * Builds configuration key prefixes by appending dotted segments to one shared platform root
 * prefix.
 */
package com.garnolor.one.onecfg.commons

// CONFIG PREFIXES
const val PLATFORM_PREFIX = "garnolor.one.platform"
/**
 * Unlike the two prefixes below, this one ends with a trailing dot after its segment.
 */
const val DEPLOYMENT_PLATFORM_CONFIG_PREFIX = "${PLATFORM_PREFIX}.deployments."
const val LOCAL_FILE_SYSTEMS_URIS_PREFIX = "${PLATFORM_PREFIX}.local-file-systems-uris"
const val LOCAL_FILE_SYSTEMS_PREFIX = "${PLATFORM_PREFIX}.local-file-systems"
// CONFIG PREFIXES
