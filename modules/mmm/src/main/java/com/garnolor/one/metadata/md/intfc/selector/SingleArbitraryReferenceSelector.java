/*
 * Holds a parent selector, a reference property and a traversed parent level result, and turns
 * them into a single-nodes sub-selector built by the parent selector.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.md.intfc.selector.concrete.SingleNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/**
 * Helper for resolving properties which are references into other possible node.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class SingleArbitraryReferenceSelector {

	@Getter
	private final MetadataSelector parentSelector;
	private final IMmdProperty property;
	private final TraversedParentLevelResult traversedParentLevelResult;

	public SingleNodesByParentAndPropertySelector<?> toSingleNodesSubSelector() {
		SingleNodesByParentAndPropertySelector<?> s = this.parentSelector.toSingleNodesSubSelector(this.property, this.traversedParentLevelResult);
		// The sub-selector is given the parent's version, so the referenced nodes are selected at
		// the same version as the parent.
		s.version(this.parentSelector.getVersion());
		return s;
	}
}
