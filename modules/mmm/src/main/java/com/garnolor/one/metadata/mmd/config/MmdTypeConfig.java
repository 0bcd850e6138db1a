/*
 * Describes a type by name, object and flags; the flags default to false.
 */
package com.garnolor.one.metadata.mmd.config;

import lombok.Data;

@Data
public class MmdTypeConfig {
	private String type;
	private boolean reference;
	private boolean arbitraryReference;
	private boolean array;
	private String object;
}
