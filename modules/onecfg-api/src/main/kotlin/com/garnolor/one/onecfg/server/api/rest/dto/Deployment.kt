package com.garnolor.one.onecfg.server.api.rest.dto

/**
 * DTO to store deployment resource.
 */
class Deployment(
        /**
         * Uri of resource
         */
        var uri: String? = null,
        /**
         * Properties related to resource
         */
        var property: Properties? = null)
