package com.garnolor.one.onecfg.server.api.rest

/**
 * URI of Deployments resource
 */
const val V_1_DEPLOYMENTS_URI = "/v1/deployments/{uri}"
