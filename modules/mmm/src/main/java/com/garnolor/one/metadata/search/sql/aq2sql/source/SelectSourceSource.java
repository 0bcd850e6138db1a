/*
 * Root source over a separate select, which takes its node from the select's type and builds a
 * select-source placeholder holding both the select and this source. Neither id renderer is
 * supported, so the inherited getChildSourceId and getParentSourceId throw
 * UnsupportedOperationException for it.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;

import lombok.AllArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
public class SelectSourceSource extends FilterableSource {
	private final SelectSource select;

	@Override
	public Source getParentSource() {
		// Null here marks the top of the source chain.
		return null;
	}

	public VersionRequirement getVersionRequirement() {
		return select.getVersionRequirement();
	}

	@Override
	public IMmdNode getNode() {
		return select.getTypeOfSelect();
	}

	@Override
	public MmdSelectPlaceholder createPlaceholder() {
		return new MmdSelectPlaceholder.SelectSourcePlaceholder(select, this);
	}

	@Override
	public IdFieldRenderer getChildIdRenderer(String alias) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IdFieldRenderer getParentIdRenderer(String alias, Source parentSource) {
		throw new UnsupportedOperationException();
	}
}
