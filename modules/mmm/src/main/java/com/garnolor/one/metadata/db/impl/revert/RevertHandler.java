/*
 * Builds the edit operations that take a node from its new state back to its old state. For each
 * property picked by the selector, a visitor on the property's type compares the old and new
 * sides. Scalars and references yield an update carrying both values. Embedded objects stored in
 * their own table are paired by id: a child present only in the old state is rebuilt through
 * AddingVisitor from the old session, a child present only in the new state is deleted, and a
 * child present in both recurses into a nested update. The selector and id mapper are passed down
 * unchanged to every nesting level.
 */
package com.garnolor.one.metadata.db.impl.revert;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.db.impl.EmbeddedFetchSession;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RevertHandler {

	private static final SemanticLogger log = SemanticLoggerFactory.getLogger(RevertHandler.class);

	/**
	 * Takes the inherited regular properties of the node's concrete type; collecting into a set
	 * drops any property the stream yields twice.
	 */
	private static final Function<IMdNode, Collection<IMmdProperty>> DEFAULT_APPLICABLE_PROPERTIES =
			instance -> instance.getConcreteType()
					.getProperties(IMmdNode.PropertySource.INHERITED,
							IMmdProperty.REGULAR
					)
					.collect(Collectors.toSet());

	/**
	 * Session for reading embedded children of the new state; the old state's children are read
	 * through oldCache.
	 */
	private final EmbeddedFetchSession newCache;
	private final EmbeddedFetchSession oldCache;

	/**
	 * Decides which properties are compared or copied at every nesting level, not just the top
	 * node.
	 */
	private final Function<IMdNode, Collection<IMmdProperty>> propertySelector;

	public RevertHandler(EmbeddedFetchSession cache, EmbeddedFetchSession oldCache, Function<IMdNode, Collection<IMmdProperty>> propertySelector) {
		newCache = cache;
		this.oldCache = oldCache;
		this.propertySelector = propertySelector;
	}

	public RevertHandler(EmbeddedFetchSession cache, EmbeddedFetchSession oldCache) {
		this(cache, oldCache, DEFAULT_APPLICABLE_PROPERTIES);
	}

	/**
	 * At least one entity must be non-null: with both null the selector gets null, and the default
	 * selector calls getConcreteType on it. newIdMapper supplies the alias for every node that has
	 * to be re-created.
	 */
	public Collection<EditOperations.IndirectEditOperation> createRevertOperations(
			final IMdNode oldEntity,
			final IMdNode newEntity,
			Function<IMdNode, Id> newIdMapper
	) {
		// Properties come from the new entity when it exists, else from the old one. Results go
		// into a set, so equal operations from different properties collapse into one.
		return propertySelector
				.apply(newEntity != null ? newEntity : oldEntity)
				.stream()
				.flatMap(p -> p.getType().accept(new UpdatingVisitor(p, newCache, newEntity, oldCache, oldEntity, newIdMapper, propertySelector)))
				.filter(Objects::nonNull)
				.collect(Collectors.toSet());
	}


	/**
	 * One instance per property and per pair of node versions. Scalars and references give at most
	 * one operation; embedded arrays can give one per child.
	 */
	private static final class UpdatingVisitor implements PropertyTypeVisitor<Stream<EditOperations.IndirectEditOperation>> {

		private final EmbeddedFetchSession cache;
		private final EmbeddedFetchSession oldCache;

		private final IMmdProperty property;
		private final IMdNode entityNew;
		private final IMdNode entityOld;

		private final Function<IMdNode, Id> idFn;
		private final Function<IMdNode, Collection<IMmdProperty>> propertySelector;

		private UpdatingVisitor(
				final IMmdProperty property,
				final EmbeddedFetchSession newCache,
				final IMdNode newEntity,
				final EmbeddedFetchSession oldCache,
				final IMdNode oldEntity,
				Function<IMdNode, Id> idFn, Function<IMdNode, Collection<IMmdProperty>> propertySelector
		) {
			this.cache = newCache;
			this.oldCache = oldCache;
			this.property = property;
			this.entityNew = newEntity;
			this.entityOld = oldEntity;
			this.idFn = idFn;
			this.propertySelector = propertySelector;
		}

		@Override
		public Stream<EditOperations.IndirectEditOperation> simple(final ScalarType<?> simple) {
			// A missing entity or property turns into null, so a value that only exists on one
			// side still differs from the other.
			final Object oldValue = Optional.ofNullable(entityOld)
					.map(e -> e.getProperty(property))
					.map(IMdProperty::getValue)
					.orElse(null);

			final Object newValue = Optional.ofNullable(entityNew)
					.map(e -> e.getProperty(property))
					.map(IMdProperty::getValue)
					.orElse(null);

			// Objects.equals treats two nulls as equal, so a property unset on both sides produces
			// nothing.
			if (Objects.equals(oldValue, newValue)) {
				return Stream.empty();
			}

			return Stream.of(new EditOperations.UpdateValue(property, true, newValue, oldValue));
		}

		@Override
		public Stream<EditOperations.IndirectEditOperation> reference(IMmdNodeUsage reference) {
			final IdWithHcn oldReferenceId = Optional.ofNullable(entityOld)
					.map(e -> e.getProperty(property))
					.map(IMdProperty::getReferencedId)
					.orElse(null);

			final IdWithHcn newReferenceId = Optional.ofNullable(entityNew)
					.map(e -> e.getProperty(property))
					.map(IMdProperty::getReferencedId)
					.orElse(null);

			if (oldReferenceId == null && newReferenceId == null) {
				return Stream.empty();
			}

			// Id and hcn are compared separately. The same id with a different hcn, e.g. (7, 3)
			// against (7, 4), still yields an update.
			if (oldReferenceId != null && newReferenceId != null &&
					Objects.equals(oldReferenceId.getId(), newReferenceId.getId()) &&
					Objects.equals(oldReferenceId.getHcn(), newReferenceId.getHcn())) {
				return Stream.empty();
			}

			// A side without a reference passes null for both its id and its hcn.
			return Stream.of(
					new EditOperations.UpdateReference(
							property,
							true,
							newReferenceId == null ? null : newReferenceId.getId(),
							newReferenceId == null ? null : newReferenceId.getHcn(),
							oldReferenceId == null ? null : oldReferenceId.getId(),
							oldReferenceId == null ? null : oldReferenceId.getHcn()
					)
			);
		}

		@Override
		public Stream<EditOperations.IndirectEditOperation> arrayObject(IMmdNodeUsage object) {
			// Embedded types without their own table are skipped here and in AddingVisitor.
			if (!object.getNode().getPersistence().hasDbTable()) {
				return Stream.empty();
			}

			// Old children come from oldCache and new ones from cache. A missing entity or
			// property gives an empty list, so every child of the other side is unmatched.
			ListResult<IMdNode> oldResults = Optional.ofNullable(entityOld)
					.map(e -> e.getProperty(property))
					.map(p -> oldCache.traverseArrayEmbedded(p, entityOld))
					.orElse(ListResult.emptyResult());

			ListResult<IMdNode> newResults = Optional.ofNullable(entityNew)
					.map(e -> e.getProperty(property))
					.map(p -> cache.traverseArrayEmbedded(p, entityNew))
					.orElse(ListResult.emptyResult());

			// Pairs children by id. With old {A, B} and new {B, C}: A is old-only and becomes an
			// add, B becomes an update if anything differs, and C is new-only and becomes a
			// delete.
			Map<Id, NodeVersionPair> paired = new HashMap<>();
			// If an id repeats in the old list, the later node replaces the earlier one.
			oldResults.stream().forEach(r -> paired.put(r.getId(), new NodeVersionPair(property, r, idFn, propertySelector)));
			// A new node with no old partner gets a pair whose old side is null. Otherwise the
			// existing pair is replaced by a copy holding the new version, because pairs are
			// immutable.
			newResults.stream().forEach(newNode ->
					paired.compute(
							newNode.getId(), (id, nodeVersionPair) -> {
								if (nodeVersionPair == null) {
									return new NodeVersionPair(property, null, newNode, idFn, propertySelector);
								}
								return nodeVersionPair.withNewVersion(newNode);
							}
					)
			);

			// HashMap gives no fixed order, so operation order is unspecified.
			return paired
					.values()
					.stream()
					.flatMap(p -> p.createOperation(
									cache, oldCache
							)
					);

		}

		@Override
		public Stream<EditOperations.IndirectEditOperation> singleObject(IMmdNodeUsage object) {
			if (!object.getNode().getPersistence().hasDbTable()) {
				return Stream.empty();
			}

			// If one side is null, the pair becomes an add or a delete; if both are null, it
			// yields nothing.
			IMdNode newPropertyNode = Optional.ofNullable(entityNew)
					.map(e -> e.getProperty(property))
					.map(p -> cache.traverseSingleEmbedded(p, entityNew))
					.orElse(null);

			IMdNode oldPropertyNode = Optional.ofNullable(entityOld)
					.map(e -> e.getProperty(property))
					.map(p -> oldCache.traverseSingleEmbedded(p, entityOld))
					.orElse(null);

			return new NodeVersionPair(property, oldPropertyNode, newPropertyNode, idFn, propertySelector)
					.createOperation(cache, oldCache);
		}

	}

	/**
	 * Produces operations that re-create a node's whole content from one session. Each scalar and
	 * reference is set unconditionally because the node is rebuilt from nothing.
	 */
	private static class AddingVisitor implements PropertyTypeVisitor<Stream<EditOperations.NewOperation>> {

		private final EmbeddedFetchSession cache;
		private final IMdNode node;
		private final IMmdProperty property;
		private final Function<IMdNode, Id> idFn;

		private final Function<IMdNode, Collection<IMmdProperty>> propertySelector;

		public AddingVisitor(IMmdProperty property, EmbeddedFetchSession cache, IMdNode node, Function<IMdNode, Id> idFn, Function<IMdNode, Collection<IMmdProperty>> propertySelector) {
			this.cache = cache;
			this.property = property;
			this.node = node;
			this.idFn = idFn;
			this.propertySelector = propertySelector;
		}

		@Override
		public Stream<EditOperations.NewOperation> simple(ScalarType<?> simple) {
			return Stream.of(
					property.setValue()
							.value(node.getProperty(property).getValue())
							.build()
			);
		}

		@Override
		public Stream<EditOperations.NewOperation> reference(IMmdNodeUsage reference) {
			IMdProperty property = node.getProperty(this.property);
			return Stream.of(this.property.setReference()
					.target(property.getReferencedId())
					.build());
		}

		@Override
		public Stream<EditOperations.NewOperation> singleObject(IMmdNodeUsage object) {
			if (!object.getNode().getPersistence().hasDbTable()) {
				return Stream.empty();
			}
			// No embedded child means nothing to re-create.
			IMdNode child = cache.traverseSingleEmbedded(node.getProperty(property), node);
			if (child == null) {
				return Stream.empty();
			}
			return Stream.of(getChildOperation(child));
		}

		@Override
		public Stream<EditOperations.NewOperation> arrayObject(IMmdNodeUsage object) {
			if (!object.getNode().getPersistence().hasDbTable()) {
				return Stream.empty();
			}
			ListResult<IMdNode> children = cache.traverseArrayEmbedded(node.getProperty(property), node);
			return children.stream().map(this::getChildOperation);
		}

		/**
		 * Recurses through a fresh AddingVisitor for every selected property of the child. The
		 * child's operations are nested inside one add operation, so the depth of the result
		 * follows the embedding depth.
		 */
		private EditOperations.NewOperation getChildOperation(IMdNode child) {
			Collection<EditOperations.NewOperation> childOps = propertySelector.apply(child)
					.stream()
					.flatMap(
							p -> {
								PropertyTypeVisitor<Stream<EditOperations.NewOperation>> visitor = new AddingVisitor(
										p,
										cache,
										child,
										idFn, propertySelector
								);
								return p.getType().accept(visitor);
							}
					)
					.collect(Collectors.toSet());

			return property
					.addNode(child.getConcreteType())
					.childOperations(childOps)
					.alias(generateNewId(child))
					.build();
		}

		/**
		 * Is this in fact a new id? The alias comes straight from the id mapper the caller
		 * supplied, applied to the node being re-created.
		 */
		private Id generateNewId(IMdNode child) {
			// the add operation re-creates the entity, so it gets a new alias from the id mapper
			return idFn.apply(child);
		}

	}

	/**
	 * Old and new version of one embedded node under parentProperty; either side may be null.
	 */
	private static final class NodeVersionPair {

		private final IMmdProperty parentProperty;
		private final IMdNode oldNode;
		private final IMdNode newNode;
		private final Function<IMdNode, Id> idFn;

		private final Function<IMdNode, Collection<IMmdProperty>> propertySelector;

		public NodeVersionPair(IMmdProperty parentProperty, IMdNode oldNode, Function<IMdNode, Id> idFn, Function<IMdNode, Collection<IMmdProperty>> propertySelector) {
			this(parentProperty, oldNode, null, idFn, propertySelector);
		}

		public NodeVersionPair(IMmdProperty parentProperty, IMdNode oldNode, IMdNode newNode, Function<IMdNode, Id> idFn, Function<IMdNode, Collection<IMmdProperty>> propertySelector) {
			this.parentProperty = parentProperty;
			this.oldNode = oldNode;
			this.newNode = newNode;
			this.idFn = idFn;
			this.propertySelector = propertySelector;
		}

		public Stream<EditOperations.IndirectEditOperation> createOperation(EmbeddedFetchSession cache, EmbeddedFetchSession oldCache) {
			// Exactly one branch applies: old only, new only, both, or neither.
			if (nodeDeleted()) {
				// node was deleted -> add operation built from the old node (that's why we need oldCache)
				Set<EditOperations.NewOperation> childOps = propertySelector.apply(oldNode)
						.stream()
						.flatMap(
								property -> {
									// The rebuilt node's content is read through oldCache, since
									// only the old state still holds it.
									PropertyTypeVisitor<Stream<EditOperations.NewOperation>> visitor =
											new AddingVisitor(property, oldCache, oldNode, idFn, propertySelector);
									return property.getType().accept(visitor);
								}

						).filter(Objects::nonNull).collect(Collectors.toSet());

				return Stream.of(
						parentProperty
								.addNode(oldNode.getConcreteType())
								.alias(generateNewId(oldNode))
								.childOperations(childOps)
								.build()

				);
			} else if (nodeAdded()) {
				// Removes the node that exists only in the new state, identified by its id and its
				// effectiveFrom as history change number.
				return Stream.of(
						parentProperty
								.deleteNode()
								.oldId(newNode.getId())
								.oldHistoryChangeNumber(newNode.getEffectiveFrom())
								.build()
				);
			} else if (bothExists()) {
				// node updated
				// update operation -> from new node (that's why we need cache)
				Set<EditOperations.IndirectEditOperation> childOps = propertySelector.apply(newNode)
						.stream()
						.flatMap(
								property -> {
									// Children are compared with both sessions, so nested embedded
									// objects are paired the same way as at the top level.
									UpdatingVisitor visitor =
											new UpdatingVisitor(property, cache, newNode, oldCache, oldNode, idFn, propertySelector);
									return property.getType().accept(visitor);
								}
						)
						.filter(Objects::nonNull)
						.collect(Collectors.toSet());

				// An unchanged node produces no update rather than an empty one.
				if (childOps.isEmpty()) {
					return Stream.empty();
				}

				// Uses the new node's id. For array children both ids are equal because pairs are
				// keyed by id; for a single embedded object they may differ.
				return  Stream.of(parentProperty
						.updateNode()
						.oldId(newNode.getId())
						.childOperations(childOps)
						.build());
			} else {
				//both null
				return Stream.empty();
			}
		}

		private Id generateNewId(IMdNode oldNode) {
			return idFn.apply(oldNode);
		}

		private boolean nodeAdded() {
			return newNode != null && oldNode == null;
		}

		private boolean nodeDeleted() {
			return newNode == null && oldNode != null;
		}

		private boolean bothExists() {
			return newNode != null && oldNode != null;
		}

		/**
		 * Returns a copy so that the stored pair is never mutated inside HashMap.compute.
		 */
		public NodeVersionPair withNewVersion(IMdNode newNode) {
			return new NodeVersionPair(parentProperty, oldNode, newNode, idFn,  propertySelector);
		}
	}
}
