package com.garnolor.one.onecfg.server.api.rest.dto

/**
 * DTO to store one property of [Properties].
 */
class Property(
		var key: String? = null,
		var value: String? = null)
