/*
 * Builds edit operations that duplicate a node tree or rename a node. createCopyOperation makes an
 * AddNode under a given parent property with a fresh alias and records each original id with its
 * alias in the caller's map. It attaches child operations: SetReference for set references,
 * setValue for scalars, and recursive AddNode operations for embedded single or array children
 * whose node type has its own table, loaded through EmbeddedFetchSession.
 * createUpdateEntityNameOperations builds value updates for the display-name and "name" String
 * properties.
 */
package com.garnolor.one.metadata.db.impl.copy;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.core.traits.DisplayNameTrait;
import com.garnolor.one.metadata.db.impl.EmbeddedFetchSession;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.transaction.EditOperations;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.scalar.ScalarType;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

/**
 * Generates copy operations for a node.
 * 1) copy operator, can copy:
 * <ul>
 *     <li>Scalar properties</li>
 *     <li>Single embedded</li>
 *     <li>Multi embedded objects</li>
 *     <li>Reference properties</li>
 * </ul>
 * 2) rename operation works with its name
 */
@RequiredArgsConstructor
public class CopyHandler {

    /**
     * Used only to warn when an arbitrary-reference property cannot be copied.
     */
    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(CopyHandler.class);

    /**
     * Copyable: regular properties without the "uncopyable" trait
     */
    public static final Predicate<IMmdProperty> APPLICABLE_PROPERTIES = IMmdProperty.REGULAR
            .and(p -> !p.hasTrait(CoreTraits.UNCOPYABLE_TRAIT_NAME));

    /**
     * Supplies a new alias for every node in the copied tree, nested children included.
     */
    private final Id.IdFactory idFactory;

    /**
     * idToAlias is filled as a side effect, with one entry per copied node. For example, a node
     * with two copied array children adds three entries, and the parent's entry goes in before its
     * children are visited.
     */
    public EditOperations.AddNode createCopyOperation(IMdNode node, IMmdProperty parentProperty, Map<Id, Id> idToAlias, EmbeddedFetchSession cache) {
        Id alias = idFactory.newAlias();
        idToAlias.put(node.getId(), alias);
        EditOperations.AddNode.AddNodeBuilder addNodeBuilder = parentProperty
                .addNode(node.getConcreteType())
                .alias(alias);

        // Properties marked uncopyable or not regular are skipped entirely, so they produce no
        // operation.
        node.getProperties(APPLICABLE_PROPERTIES).forEach(property -> {
            // References are handled before the type visitor and point at the original target id,
            // not at any alias. A null reference adds nothing, and return moves on to the next
            // property.
            if (IMmdProperty.REFERENCE.test(property.getMmd())) {
                if (property.getReferencedId() != null) {
                    EditOperations.SetReference referenceOperation = EditOperations
                            .SetReference
                            .builder()
                            .property(property.getMmd())
                            .target(property.getReferencedId())
                            .build();
                    addNodeBuilder.childOperation(referenceOperation);
                }
                return;
            }
            // The visitor turns each remaining property into zero or more child operations
            // according to its declared type.
            Stream<EditOperations.NewOperation> operations =
                    property.getMmd().getType().accept(new PropertyTypeVisitor<>() {
                        @Override
                        public Stream<EditOperations.NewOperation> arbitraryReference(IMmdNodeUsage reference) {
                            log.eventId("nodeCopyReferenceNotSupported")
                                    .param("node", node.getConcreteType().getName())
                                    .param("property", property.getMmd().getName())
                                    .param("type", reference)
                                    .warn();
                            return Stream.empty();
                        }

                        @Override
                        public Stream<EditOperations.NewOperation> simple(ScalarType<?> simple) {
                            // The stored value is copied as it is, including null.
                            return Stream.of(property.getMmd().setValue().value(property.getValue()).build());
                        }

                        @Override
                        public Stream<EditOperations.NewOperation> singleObject(IMmdNodeUsage object) {
                            // only nodes persisted in their own table are copied
                            if (!object.getNode().getPersistence().hasDbTable()) {
                                return Stream.empty();
                            }
                            // A null child means nothing is stored under the single embedded
                            // property, so no AddNode is produced.
                            IMdNode child = cache.traverseSingleEmbedded(property, node);
                            if (child == null) {
                                return Stream.empty();
                            }
                            // Recurses with the embedded property as the new parent property, so
                            // the child copy is nested under the new node's alias.
                            return Stream.of(createCopyOperation(child, property.getMmd(), idToAlias, cache));
                        }

                        @Override
                        public Stream<EditOperations.NewOperation> arrayObject(IMmdNodeUsage object) {
                            // only nodes persisted in their own table are copied
                            if (!object.getNode().getPersistence().hasDbTable()) {
                                return Stream.empty();
                            }
                            // Each list element is copied recursively, and an empty list adds no
                            // child operations.
                            ListResult<IMdNode> children = cache.traverseArrayEmbedded(property, node);
                            return children.stream()
                                    .map(c -> createCopyOperation(c, property.getMmd(), idToAlias, cache));
                        }
                    });
            // A null stream from the visitor adds nothing.
            if (operations != null) {
                addNodeBuilder.childOperations(operations.collect(Collectors.toList()));
            }
        });

        return addNodeBuilder.build();
    }

    /**
     * Takes the display-name property from the trait and a property literally named "name", and
     * keeps only those that are scalar and backed by String. distinct collapses them into a single
     * update when both resolve to the same property. For example, a stored value of "Orders" with
     * operator s -> s + " copy" gives one update to "Orders copy".
     */
    @SuppressWarnings("unchecked")
    public Collection<EditOperations.EditOperation> createUpdateEntityNameOperations(IMdNode node, UnaryOperator<String> renameOperator) {
        Optional<? extends IMmdProperty> displayNameProperty = DisplayNameTrait.getDisplayNameProperty(node.getConcreteType());
        Optional<? extends IMmdProperty> nameProperty = node.getConcreteType().getProperty("name");

        return (Collection) Stream.of(displayNameProperty, nameProperty)
                .flatMap(Optional::stream)
                .filter(IMmdProperty.SCALAR.and(p -> p.getType().asSimple().getBackingClass().equals(String.class)))
                .distinct()
                .map(stringProperty -> {
                    // The cast to Object selects String.valueOf(Object), so a null value becomes
                    // the text "null" instead of raising an exception.
                    String oldName = String.valueOf((Object) node.getProperty(stringProperty).getValue());
                    String newName = renameOperator.apply(oldName);
                    return stringProperty.updateValue().value(newName).build();
                })
                .collect(Collectors.toList());
    }
}
