/*
 * Shared header name and error texts for the model-availability checks; the unexpected-version
 * message takes the current version through its %s placeholder.
 */
package com.garnolor.one.metadata.graphql.config.model;

import lombok.experimental.UtilityClass;

@UtilityClass
class ModelAvailabilityConstants {

	final String MMD_MODEL_VERSION_HEADER = "X-MMD-Model-Version";

	final String INACTIVE_MODEL_ERROR_MESSAGE = "MMD " +
			"model is not currently available. Try again later.";
	final String UNEXPECTED_MODEL_ERROR_MESSAGE = "Received expected MMD model version " +
			"doesn't match the actual version; current version is %s";
}
