/*
 * Defines a node in a tree of query sources used when building SQL, where each source knows its
 * parent, its metadata node and how to make a placeholder. The factory defaults create child
 * sources that point back to this one. Parent-node, single-property and ancestor children are
 * registered through registerSingleSource, while array and back-reference sources are only
 * returned. Id columns for joins come from IdFieldRenderer objects chosen by each implementation
 * and rendered against an alias with a SourceToSQLRenderer.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.Search;
import com.garnolor.one.metadata.search.sql.MmdSelectPlaceholder;
import com.garnolor.one.metadata.search.sql.SourceToSQLRenderer;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.CountAggregation;
import com.garnolor.one.metadata.search.sql.aq2sql.filter.UsesScalarProperties;

import java.util.Collection;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Value;

public interface Source extends UsesScalarProperties {

	/**
	 * Pairs a column kind with the property it needs, and only REFERENCE rendering reads the
	 * property.
	 */
	@Value
	class IdProperty {
		IMmdProperty property;
		IdFieldType type;
	}

	enum IdFieldType {
		ID, PARENT_ID, REFERENCE, BASE_ID;
	}

	/**
	 * The new source is registered with this source before it is returned, so callers need not
	 * register it themselves.
	 */
	default Source createParentSource(TypeRequest type, Collection<IMmdProperty> usedScalarProperties) {
		ParentNodeSource parentNodeSource = new ParentNodeSource(this, type, usedScalarProperties);
		registerSingleSource(parentNodeSource);
		return parentNodeSource;
	}

	default Source createSinglePropertySource(TypeRequest type, IMmdProperty property, Collection<IMmdProperty> usedScalarProperties) {
		SinglePropertySource singlePropertySource = new SinglePropertySource(this, type, property, usedScalarProperties);
		registerSingleSource(singlePropertySource);
		return singlePropertySource;
	}


	/**
	 * Unlike the single-valued factories, this does not call registerSingleSource.
	 */
	default ArraySource createArrayPropertySource(TypeRequest type, IMmdProperty property) {
		return new ArrayPropertySource(this, type, property);
	}


	default ArraySource createBackReferenceSource(TypeRequest type, IMmdProperty property) {
		return new BackReferenceSource(this, type, property);
	}

	default AncestorSource createAncestorSource() {
		AncestorSource ancestorSource = new AncestorSource(this);
		registerSingleSource(ancestorSource);
		return ancestorSource;
	}

	/**
	 * Static because a select source has no parent to attach to.
	 */
	static SelectSourceSource createSelectSource(SelectSource selectSource) {
		return new SelectSourceSource(selectSource);
	}

	void registerSingleSource(Source source);

	void registerCountAggregation(CountAggregation countAggregation);

	Source getParentSource();

	IMmdNode getNode();

	MmdSelectPlaceholder createPlaceholder();

	IdFieldRenderer getChildIdRenderer(String alias);

	/**
	 * Resolves this source's child-side renderer, then renders it for the alias, and it throws
	 * wherever getChildIdRenderer is unsupported, as in SelectSourceSource.
	 */
	default String getChildSourceId(String alias, SourceToSQLRenderer toSQLRenderer) {
		IdFieldRenderer childIdRenderer = getChildIdRenderer(alias);
		return childIdRenderer.render(alias, toSQLRenderer);
	}

	@AllArgsConstructor
	class IdFieldRenderer {
		IdProperty property;
		IMmdNode node;


		/**
		 * Dispatches on the column kind to the matching SourceToSQLRenderer method, where BASE_ID
		 * takes no access type and the default throws IllegalStateException for any kind without a
		 * case.
		 */
		public String render(String alias, SourceToSQLRenderer toSQLRenderer) {
			switch (property.type) {
				case ID:
					return toSQLRenderer.renderIdColumn(node, alias, Search.PropertyAccessType.BOTH);
				case PARENT_ID:
					return toSQLRenderer.renderParentColumn(node, alias, Search.PropertyAccessType.BOTH);
				case REFERENCE:
					return toSQLRenderer.renderReferenceProperty(node, alias, property.getProperty(), Search.PropertyAccessType.BOTH);
				case BASE_ID:
					return toSQLRenderer.renderBaseIdColumn(node, alias);
				default:
					throw new IllegalStateException();
			}
		}
	}


	/**
	 * parentSource supplies the node whose column is rendered, as in PropertySource.
	 */
	IdFieldRenderer getParentIdRenderer(String alias, Source parentSource);

	default String getParentSourceId(String alias, Source parentSource, SourceToSQLRenderer toSQLRenderer) {
		IdFieldRenderer parentIdRenderer = getParentIdRenderer(alias, parentSource);
		return parentIdRenderer.render(alias, toSQLRenderer);
	}

	/**
	 * Builds a join-condition placeholder from this source, its parent and one alias each, taken
	 * from the matching provider. getParentSource is called twice and should return the same
	 * source both times.
	 */
	default MmdSelectPlaceholder appendToParentCondition(Function<Source, String> sourceAliasesProvider,
			Function<Source, String> parentAliasesProvider) {
		return new MmdSelectPlaceholder.JoinConditionPlaceholder(
				this,
				sourceAliasesProvider.apply(this),
				getParentSource(),
				parentAliasesProvider.apply(getParentSource())
		);
	}
}
