/*
 * Mutable fluent selector that pairs a fixed parent selector with an optional depth, which stays
 * null until set.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class AncestorSelector {
	private final MetadataSelector<?> parentSelector;
	private Integer depth;

	public AncestorSelector depth(Integer value) {
		this.depth = value;
		return this;
	}
}
