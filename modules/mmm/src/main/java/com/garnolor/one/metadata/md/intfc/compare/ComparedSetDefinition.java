/*
 * Turns a tree of compared properties into a tree of ComparedMdNodesListsPairDefinition objects,
 * one for each node level that is listed and paired on both sides of a comparison.
 * getComparedListsDefinitions starts at the compared root node. createDefinition then recurses
 * through every embedded, non-reference property, splitting each level's entries into scalar
 * regular properties to compare and embedded properties to descend into. Only the root definition
 * receives left and right selectors from the compared input. Deeper levels get null selectors and
 * later derive sub-selectors from the caller's selector and the parent level result. The nested
 * definition class holds the data for each level and flattens the tree parent-first.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.general.NodesSelector;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.result.LevelResultsHelper;
import com.garnolor.one.metadata.md.intfc.transaction.result.ParentLevelResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.TraversedParentLevelResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;
import lombok.Value;

/**
 * Definition of metadata to be compared and its relation.
 * <ul>
 * <li>determine which metadata belongs together - parent-child references
 * <li>determine simple properties that represents metadata itself
 * </ul>
 */
@Value
public class ComparedSetDefinition {
    /**
     * Supplies the root node and the left and right selectors for the top level.
     */
    ComparedInput comparedNodes;
    /**
     * Top-level entries of the property tree. Each embedded entry among them becomes a child
     * definition.
     */
    Collection<ComparedNodeProperties> properties;
    /**
     * Added to the selector of every level. The static factory leaves it null.
     */
    Filter commonFilter;

    /**
     * The transaction is used only to build the root's left and right selectors, and child levels
     * are given none.
     */
    public ComparedMdNodesListsPairDefinition getComparedListsDefinitions(IMdTransaction tran) {
        // The first creator builds the root with no parent node and no parent property. The second
        // is used for every descendant and records the embedded property that level hangs off.
        return createDefinition(
                (parentNode, parentProperty, childDefinitions, simpleProperties) ->
                        new ComparedMdNodesListsPairDefinition(
                                parentNode, comparedNodes.getNode(),
                                null, simpleProperties, commonFilter,
                                comparedNodes.createLeftSelector(tran), comparedNodes.createRightSelector(tran),
                                childDefinitions
                        ),
                (parentNode, parentProperty, childDefinitions, simpleProperties) ->
                        new ComparedMdNodesListsPairDefinition(
                                parentNode, parentProperty.getNode(),
                                parentProperty.getProperty(), simpleProperties, commonFilter,
                                null, null,
                                childDefinitions
                        ),
                null, ParentProperty.of(properties, comparedNodes.getNode())
        );
    }

    private ComparedMdNodesListsPairDefinition createDefinition(
            Creator creator, Creator childCreator,
            IMmdNode parentNode, ParentProperty parentProperty
    ) {
        // Entries are split by two separate tests. Scalar regular properties go to the compared
        // set, and non-simple non-reference ones become child definitions. An entry matching
        // neither test is not used at this level.
        Collection<ComparedNodeProperties> childProperties = parentProperty.childProperties();
        Collection<IMmdProperty> simplePropertiesToCompare = childProperties.stream()
                .filter(p -> IMmdProperty.SCALAR.and(IMmdProperty.REGULAR).test(p.getProperty()))
                .map(ComparedNodeProperties::getProperty)
                .collect(Collectors.toSet());

        // Because this is collected into a set, the order of child definitions is not guaranteed,
        // and entries equal under @Value equality yield a single child.
        Set<ComparedNodeProperties> objectProperties = childProperties.stream()
                .filter(this::propertyIsEmbedded)
                .collect(Collectors.toSet());

        // Children always use childCreator in both roles, and the node of the current level
        // becomes their parent node. Recursion stops at entries that have no embedded children.
        return creator.create(
                parentNode, parentProperty,
                objectProperties.stream()
                        .map(cp -> createDefinition(childCreator, childCreator, parentProperty.getNode(), ParentProperty.of(cp)))
                        .collect(Collectors.toList()),
                simplePropertiesToCompare
        );
    }

    /**
     * Returns true only for embedded object properties. Simple properties and references return
     * false, so neither produces a child level.
     */
    private boolean propertyIsEmbedded(ComparedNodeProperties cp) {
        PropertyType type = cp.getProperty().getType();
        if (type.isSimple()) {
            return false;
        }
        IMmdNodeUsage usage = type.asObject();
        return !usage.isReference();
    }

    /**
     * Builds a definition from a type-level walk of the node with no common filter. The predicate
     * selects only the node's direct properties.
     */
    public static ComparedSetDefinition allEmbeddedProperties(
            ComparedInput comparedInput, IMmdNode mmdNode, @NonNull Predicate<IMmdProperty> propertiesFilter
    ) {
        return new ComparedSetDefinition(
                comparedInput,
                ComparedNodeProperties.allEmbeddedProperties(mmdNode, propertiesFilter),
                null
        );
    }

    /**
     * Gives a uniform view of one level of the tree. It wraps either the root, built from the
     * definition's own collection and node, or an embedded entry whose children and node come from
     * that entry's property.
     */
    private interface ParentProperty {

        Collection<ComparedNodeProperties> childProperties();

        IMmdNode getNode();

        IMmdProperty getProperty();

        /**
         * Adapter for an embedded entry, where the node is the object type's node of the property.
         * It is only created for entries that passed propertyIsEmbedded.
         */
        static ParentProperty of(ComparedNodeProperties cp) {
            return new ParentProperty() {
                @Override
                public Collection<ComparedNodeProperties> childProperties() {
                    return cp.getComparedProperties();
                }

                @Override
                public IMmdNode getNode() {
                    return cp.getProperty().getType().asObject().getNode();
                }

                @Override
                public IMmdProperty getProperty() {
                    return cp.getProperty();
                }
            };
        }

        /**
         * Adapter for the root level. It has no property, so getProperty returns null.
         */
        static ParentProperty of(Collection<ComparedNodeProperties> properties, IMmdNode node) {
            return new ParentProperty() {
                @Override
                public Collection<ComparedNodeProperties> childProperties() {
                    return properties;
                }

                @Override
                public IMmdNode getNode() {
                    return node;
                }

                @Override
                public IMmdProperty getProperty() {
                    return null;
                }
            };
        }
    }

    /**
     * Factory for one definition level, which lets the root and child levels fill the constructor
     * differently.
     */
    private interface Creator {
        ComparedMdNodesListsPairDefinition create(IMmdNode parentNode, ParentProperty parentProperty,
                                                  Collection<ComparedMdNodesListsPairDefinition> childDefinitions,
                                                  Collection<IMmdProperty> simpleProperties);
    }


    /**
     * Lists of (metadata) nodes and paired by the same embedded parentEmbeddedProperty with child definitions.
     */
    @AllArgsConstructor
    public static class ComparedMdNodesListsPairDefinition {

        /**
         * Node of the enclosing level, which is null at the root.
         */
        @Getter
        private final IMmdNode parentNode;
        /**
         * Concrete nodes type in case of inheritance.
         */
        private final IMmdNode node;
        /**
         * Null for root of comparison
         */
        @Getter
        private final IMmdProperty parentEmbeddedProperty;
        /**
         * Properties of the node to compare, scalars, regular (no-embedded)
         */
        @Getter
        private final Collection<IMmdProperty> simplePropertiesToCompare;
        /**
         * Combined with the selector of this level in updateSelector.
         */
        private final Filter commonFilter;
        /**
         * Both selectors are set only at the root. They are null at child levels, where the
         * selector passed by the caller is used instead.
         */
        private final NodesSelector<?> leftSelector;
        private final NodesSelector<?> rightSelector;
        @Getter
        private final Collection<ComparedMdNodesListsPairDefinition> childDefinitions;

        /**
         * Returns the stored concrete node. If none was stored, it falls back to the node of the
         * parent embedded property's object type.
         */
        public IMmdNode getNode() {
            return node != null ? node : parentEmbeddedProperty.getType().asObject().getNode();
        }

        /**
         * The root ignores the passed selector in favour of its own, while child levels narrow the
         * passed selector to their parent property.
         */
        public MetadataSelector<?> getLeftSelector(MetadataSelector<?> selector, ParentLevelResult parentLevelResult) {
            return getSelector(leftSelector != null ? leftSelector : selector, parentLevelResult);
        }

        public MetadataSelector<?> getRightSelector(MetadataSelector<?> selector, ParentLevelResult parentLevelResult) {
            return getSelector(rightSelector != null ? rightSelector : selector, parentLevelResult);
        }

        /**
         * The root keeps the selector as it is.
         */
        private MetadataSelector<?> getSelector(MetadataSelector<?> selector, ParentLevelResult parentLevelResult) {
            MetadataSelector<?> updatedSelector;
            if (parentEmbeddedProperty == null) {
                updatedSelector = selector;
            } else {
                // Other levels first resolve the parent level result along the parent embedded
                // property. They then switch to a list sub-selector for array properties, or to a
                // single-node sub-selector otherwise.
                TraversedParentLevelResult traversedParentLevelResult = LevelResultsHelper.forProperty(parentEmbeddedProperty, parentLevelResult);
                if (parentEmbeddedProperty.getType().asObject().isArray()) {
                    updatedSelector = selector.toListNodesSubSelector(parentEmbeddedProperty, traversedParentLevelResult);
                } else {
                    updatedSelector = selector.toSingleNodesSubSelector(parentEmbeddedProperty, traversedParentLevelResult);
                }
            }
            return updateSelector(updatedSelector, commonFilter);
        }

        /**
         * If the type's root super node is recursive, the selector is made recursive before the
         * common filter is added.
         */
        private static MetadataSelector<?> updateSelector(MetadataSelector<?> selector, Filter commonFilter) {
            if (selector.getType().getRootSuperNode().isRecursive()) {
                selector.recursively();
            }
            return selector.andFilter(commonFilter);
        }

        /**
         * Flattens depth-first with each parent before its children. For example, root R with
         * children A (holding A1) and B gives R, A, A1, B, with A and B in the order of the child
         * collection.
         */
        public List<ComparedMdNodesListsPairDefinition> listFromTopToChildren() {
            return toList(this).collect(Collectors.toList());
        }

        private Stream<ComparedMdNodesListsPairDefinition> toList(
                ComparedMdNodesListsPairDefinition parent) {
            // Each call emits its own level first and then recurses into every child, so the whole
            // subtree follows its parent.
            return Stream.concat(
                    Stream.of(parent),
                    parent.getChildDefinitions().stream().flatMap(this::toList));
        }
    }
}
