/*
 * Generic self-typed contract for metadata selectors: the builder-style methods return S, so calls
 * chain on the concrete selector type. A selector carries a TypeRequest, a Filter, a
 * PermissionsMode and NodeRequirements. The default filter helpers wrap a bare NodeCondition with
 * the selector's current type, so the type should be set before they are called. NodeRequirements
 * holds a NodePropertiesRequirements, whose mode from NodePropertiesRequirementsEnum decides which
 * properties match and how further required properties are merged in.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

public interface Selector<S extends Selector<S>> {

	S copy();

	S intersect(TypeRequest other);

	S nodeRequirements(NodeRequirements requirements);

	NodeRequirements getNodeRequirements();

	MetadataSelectorKind getKind();

	TypeRequest getType();

	S permissionsMode(PermissionsMode mode);

	PermissionsMode getPermissionsMode();

	Filter getFilter();

	/**
	 * Provides the node condition of the filter for the root super node of the requested type.
	 *
	 * @return Search.NodeConditionWrapper, or null if there is no filter
	 */
	default Search.NodeConditionWrapper getNodeFilter() {
		Filter filter = this.getFilter();
		if (filter == null) {
			return null;
		}
		// The filter is looked up by the root super node of the current type request, not by its
		// concrete nodes.
		IMmdNode node = this.getType().getRootSuperNode();
		return filter.getFilter().get(node);
	}

	S filter(Filter filter);

	default S filterForRequestedType(Search.NodeCondition nodeCondition) {
		return filter(Filter.fromCondition(new Search.NodeConditionWrapper(this.getType(), nodeCondition)));
	}

	S andFilter(Filter filter);

	default S andFilterForRequestedType(Search.NodeCondition nodeCondition) {
		if (nodeCondition == null) {
			// A null condition is forwarded as a null filter instead of being wrapped.
			return andFilter(null); // NOSONAR - null passed only if it was null, otherwise fine
		}
		return andFilter(Filter.fromCondition(new Search.NodeConditionWrapper(this.getType(), nodeCondition)));
	}

	@Value
	@Builder(toBuilder = true)
	class NodeRequirements {

		/**
		 * EMPTY_SELECTION uses SELECTION mode with an empty list, so match returns false for every
		 * property until properties are merged in.
		 */
		public static final NodeRequirements EMPTY_SELECTION = builder().propertiesRequirements(new NodePropertiesRequirements(NodePropertiesRequirementsEnum.SELECTION, List.of())).build();
		public static final NodeRequirements ALL = builder().propertiesRequirements(new NodePropertiesRequirements(NodePropertiesRequirementsEnum.ALL, null)).build();

		@Builder.Default
		NodePropertiesRequirements propertiesRequirements = new NodePropertiesRequirements(NodePropertiesRequirementsEnum.ALL, null);

		public NodeRequirements mergeRequiredProperties(Collection<IMmdProperty> properties) {
			NodePropertiesRequirements mergedProperties = this.propertiesRequirements.merge(properties);
			// The identity check works because merge returns the same instance for ALL, and for
			// REGULAR_ONLY when only regular properties are added, so no new object is built then.
			if (mergedProperties == this.propertiesRequirements) {
				// nothing to change
				return this;
			}
			return this.toBuilder().propertiesRequirements(mergedProperties).build();
		}
	}

	@AllArgsConstructor
	class NodePropertiesRequirements {

		private final NodePropertiesRequirementsEnum propertiesSelection;
		private final Collection<IMmdProperty> properties;

		public boolean match(IMmdProperty p) {
			switch (this.propertiesSelection) {
				case ALL:
					return true;
				case REGULAR_ONLY:
					return IMmdProperty.REGULAR.test(p);
				case SELECTION:
					return this.properties.contains(p);
			}
			return false;
		}

		/**
		 * SELECTION returns a new set union, e.g. {a} merged with {a, b} gives {a, b}; ALL absorbs
		 * anything; REGULAR_ONLY rejects any non-regular property with an IllegalStateException
		 * naming them.
		 */
		public NodePropertiesRequirements merge(Collection<IMmdProperty> additionalProperties) {
			return switch (this.propertiesSelection) {
				case ALL -> this;
				case SELECTION -> new NodePropertiesRequirements(this.propertiesSelection, Stream.concat(additionalProperties.stream(), this.properties.stream()).collect(Collectors.toSet()));
				case REGULAR_ONLY -> {
					List<IMmdProperty> notRegularProperties = additionalProperties.stream()
						.filter(Predicate.not(IMmdProperty.REGULAR))
						.toList();
					if (notRegularProperties.isEmpty()) {
						yield this;
					}
					throw new IllegalStateException(String.format("Trying add not regular properties (%s) to required properties.", notRegularProperties.stream().map(IMmdProperty::getName).collect(Collectors.joining(","))));
				}
			};
		}
	}

	enum NodePropertiesRequirementsEnum {
		ALL,
		REGULAR_ONLY,
		SELECTION;
	}
}
