/*
 * Source for a single-valued property, which forwards single-source and count-aggregation
 * registrations to its parent so they reach whichever ancestor handles them. It renders as a
 * type-request placeholder built from its type, itself and the scalar properties in use.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;

import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@ToString
@AllArgsConstructor
public class SinglePropertySource implements PropertySource {
	/**
	 * Excluded from toString so that printing a source does not also print its whole parent chain.
	 */
	@ToString.Exclude
	@Getter
	private final Source parentSource;
	@Getter
	private final TypeRequest type;
	@Getter
	private final IMmdProperty property;

	/**
	 * Given to the placeholder selector, while properties() still reports none.
	 */
	private final Collection<IMmdProperty> usedScalarProperties;

	@Override
	public void registerSingleSource(Source source) {
		parentSource.registerSingleSource(source);
	}

	@Override
	public void registerCountAggregation(CountAggregation countAggregation) {
		parentSource.registerCountAggregation(countAggregation);
	}

	@Override
	public MmdSelectPlaceholder createPlaceholder() {
		return new MmdSelectPlaceholder.TypeRequestPlaceholder(
				MmdSelectPlaceholder.PlaceholderSelector.of(type, this, false, usedScalarProperties),
				this
		);
	}

	/**
	 * Returns an empty immutable list whatever usedScalarProperties holds.
	 */
	@Override
	public Collection<IMmdProperty> properties() {
		return List.of();
	}
}
