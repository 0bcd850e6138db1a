package com.garnolor.one.onecfg.server.api.rest.dto

/**
 * DTO to store all properties of one [Deployment].
 */
class Properties(
		var version: String? = null,
		var properties: List<Property>? = null)
