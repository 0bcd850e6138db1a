/*
 * Describes which kind of search runs. Each variant calls its own SearchTypeVisitor method from
 * accept and reports a coarse Type from getType. CompareListing also reports ENTITY_LISTING, so
 * only accept tells it apart from EntityListing.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.valueprovider.ValueProviderFactory;

import lombok.NonNull;
import lombok.Value;

/**
 * Type of the search.
 */
public interface SearchType {

	void accept(SearchTypeVisitor visitor);

	Type getType();

	enum Type {
		/**
		 * Global search.
		 */
		GLOBAL,

		/**
		 * Listing of entities of one type.
		 */
		ENTITY_LISTING,

		/**
		 * Search for a value provider.
		 */
		VALUE_PROVIDER;
	}

	/**
	 * Global has no fields, so every instance is equal under the Lombok-generated equals.
	 */
	@Value
	class Global implements SearchType {

		@Override
		public void accept(SearchTypeVisitor visitor) {
			visitor.visitGlobal(this);
		}

		@Override
		public Type getType() {
			return Type.GLOBAL;
		}
	}

	@Value
	class EntityListing implements SearchType {
		@NonNull
		IMmdNode node;

		@Override
		public void accept(SearchTypeVisitor visitor) {
			visitor.visitEntityListing(this);
		}

		@Override
		public Type getType() {
			return Type.ENTITY_LISTING;
		}
	}

	@Value
	class CompareListing implements SearchType {
		IMmdNode node;

		@Override
		public void accept(SearchTypeVisitor visitor) {
			visitor.visitCompareListing(this);
		}

		@Override
		public Type getType() {
			return Type.ENTITY_LISTING;
		}
	}

	@Value
	class ValueProvider implements SearchType {
		ValueProviderFactory.ValueProvider<?, ?> valueProvider;

		@Override
		public void accept(SearchTypeVisitor visitor) {
			visitor.visitValueProvider(this);
		}

		@Override
		public Type getType() {
			return Type.VALUE_PROVIDER;
		}
	}
}
