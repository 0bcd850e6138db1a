package com.garnolor.one.metadata.core.config.extension;

import lombok.Value;

/**
 * A named MMD model extension with the order it is applied in; lower orders go first.
 */
@Value
public class MmdExtensionDefinition {

	/**
	 * All fields are private and final with getters, equals and hashCode.
	 */
	String name;

	int order;

	MmdConfigExtension extension;
}
