/*
 * Describes one property of a metadata node, built in stages. The constructor sets the name,
 * description and default value, and the type for scalar properties. initNodeUsage then resolves
 * object and arbitrary-reference types against the full node list and derives the allowed
 * operations. initConstraints, initTraits and initValueProvider fill the remaining parts from
 * optional factories. Types are dispatched through PropertyTypeVisitor: the private MmdNodeUsage
 * maps its flags to one node case, and initBaseOperationsForPropertyType turns each case into
 * operations.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.core.config.constraints.ConstraintDefinitionFactory;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.mmd.config.MmdTypeConfig;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdRegularProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;
import com.garnolor.one.metadata.mmd.intfc.PropertyTypeVisitor;
import com.garnolor.one.metadata.operations.InternalOperations;
import com.garnolor.one.metadata.operations.OperationName;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.valueprovider.ScalarValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ValueProviderFactory;
import com.garnolor.one.metadata.valueprovider.ValueProviderFromConfigFactory;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@ToString(onlyExplicitlyIncluded = true)
public class MmdProperty implements IMmdRegularProperty {

    /**
     * Only the name takes part in equals and hashCode, so two properties with the same name
     * compare equal even when their types differ.
     */
    @EqualsAndHashCode.Include
    @ToString.Include
    private final String name;

    /**
     * Not final: initType leaves it null for object and arbitrary-reference properties until
     * initNodeUsage replaces it.
     */
    @ToString.Include
    private PropertyType type;
    private final String description;

    /**
     * Stays null if initConstraints runs without a factory.
     */
    private MmdPropertyConstraints constraints;
    /**
     * Stays null if initTraits runs without a container.
     */
    private MmdTraits traits;

    /**
     * Null unless initValueProvider ran with a factory.
     */
    private Collection<ValueProviderFactory.ValueProvider> valueProviders;
    private ScalarValueProviderFactory.ScalarValueProvided defaultValue;

    /**
     * Filled only through initNodeUsage, so it stays empty for a property on which that method
     * never runs.
     */
    private final Set<OperationName> operations = new HashSet<>();

    MmdProperty(String name, MmdPropertyConfig config, ScalarTypeContainer.ScalarTypeByNameProvider scalarTypeByNameProvider) {
        this.name = name;
        this.type = initType(config.getType(), scalarTypeByNameProvider);
        this.description = config.getDescription();
        // Wrapped only when configured; otherwise defaultValue stays null.
        if (config.getDefaultValue() != null) {
            this.defaultValue = new ScalarValueProviderFactory.ScalarValueProvided(config.getDefaultValue(), "Default value");
        }
    }

    private ScalarType<?> initType(MmdTypeConfig configType, ScalarTypeContainer.ScalarTypeByNameProvider scalarTypeByNameProvider) {
        // && binds before ||, so this reads as (no type and an object) or an arbitrary reference;
        // an arbitrary reference returns null here even when a scalar type name is also set.
        if (configType.getType() == null && configType.getObject() != null || configType.isArbitraryReference()) {
            // postponed initialization of MmdNodeUsage
            return null;
        } else if (configType.getType() != null && configType.getObject() == null) {
            // scalar
            return scalarTypeByNameProvider.getByName(configType.getType());
        }
        // Reached when both type and object are set, or neither is set, without the
        // arbitrary-reference flag.
        throw new IllegalStateException("Exactly one of 'type' and 'object' attributes must be specified, or must be arbitrary reference.");
    }

    void initNodeUsage(MmdPropertyConfig propertyConfig, Collection<MmdNode> nodes, MmdNode thisNode) {
        final MmdTypeConfig typeConfig = propertyConfig.getType();
        final String objectName = typeConfig.getObject();
        if (objectName != null) {
            final MmdNode childNode = getNode(objectName, nodes);
            // Only an expansion of the node into itself is recursive; a reference to its own node
            // is not marked recursive.
            final boolean recursive = childNode.equals(thisNode) && !typeConfig.isReference();

            // Replaces the null type left by initType; the constructor arguments are node,
            // reference, arbitraryReference (false here), array and recursive.
            this.type = new MmdNodeUsage(childNode, typeConfig.isReference(), false, typeConfig.isArray(), recursive);

            if (typeConfig.isReference()) {
                // only references register back references, not the expand/flatten relation between nodes
                childNode.registerBackReference(thisNode, this);
            }
        } else if (typeConfig.isArbitraryReference()) {
            // Every arbitrary reference points to the node named mdArbitraryReference, which must
            // be in nodes or getNode throws.
            final MmdNode arbitraryReferenceNode = getNode("mdArbitraryReference", nodes);
            this.type = new MmdNodeUsage(arbitraryReferenceNode, false, true, typeConfig.isArray(), false);
        }
        // Also runs when neither branch applied, and then uses the scalar type from the
        // constructor, so scalar properties get their operations here as well.
        initOperations();
    }

    private MmdNode getNode(String ref, Collection<MmdNode> nodes) {
        // Linear search by name; if two nodes share a name, the first in the collection's
        // iteration order wins.
        return nodes.stream()
                .filter(node -> node.getName().equals(ref))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("The reference to " + ref + " was not found."));
    }

    private void initOperations() {
        // Initialize property operations based on a property type
        this.operations.addAll(initBaseOperationsForPropertyType(this.type, true));
    }

    /**
     * Initialize property operations based on a property type.
     *
     * @param type Property type
     * @param checkPersistence whether object types require a standalone editable node persistence
     * @return Operations for given type
     */
    public static Set<OperationName> initBaseOperationsForPropertyType(PropertyType type, boolean checkPersistence) {
        // Every type gets VIEW, and scalars and all reference kinds add EDIT. Object expansions
        // add CREATE_NEW_DRAFT instead, and with checkPersistence only when the target node's
        // persistence is standaloneEditable. For example, a checked expansion of a node stored as
        // simple yields only VIEW.
        final Set<OperationName> operations = new HashSet<>();

        operations.add(InternalOperations.VIEW);

        // The visitor's return values are ignored; it works only by adding to the operations set
        // captured from the enclosing method.
        type.accept(new PropertyTypeVisitor<Object>() {

            @Override
            public Object simple(ScalarType<?> simple) {
                return operations.add(InternalOperations.EDIT);
            }

            @Override
            public Object reference(IMmdNodeUsage reference) {
                return operations.add(InternalOperations.EDIT);
            }

            @Override
            public Object singleArbitraryReference(IMmdNodeUsage reference) {
                return operations.add(InternalOperations.EDIT);
            }

            @Override
            public Object arrayArbitraryReference(IMmdNodeUsage reference) {
                return operations.add(InternalOperations.EDIT);
            }

            @Override
            public Object arrayObject(IMmdNodeUsage object) {
                if (!checkPersistence || object.getNode().getPersistence().standaloneEditable()) {
                    operations.add(InternalOperations.CREATE_NEW_DRAFT);
                }
                return null;
            }

            @Override
            public Object singleObject(IMmdNodeUsage object) {
                if (!checkPersistence || object.getNode().getPersistence().standaloneEditable()) {
                    operations.add(InternalOperations.CREATE_NEW_DRAFT);
                }
                return null;
            }
        });
        return operations;
    }

    /**
     * Initialize constraints.
     */
    void initConstraints(MmdPropertyConfig propertyConfig, ConstraintDefinitionFactory constraintDefinitionFactory) {
        if (constraintDefinitionFactory == null) {
            return;
        }
        // Replaces any earlier constraints object with a new one built from the configured
        // constraints.
        this.constraints = new MmdPropertyConstraints(constraintDefinitionFactory.createDefinitions(this, propertyConfig.getConstraints()));
    }

    void initTraits(MmdPropertyConfig propertyConfig, TraitDefinitionContainer traitDefinitionContainer, MmdNodePersistenceImpl ownerNodePersistence) {
        if (traitDefinitionContainer == null) {
            return;
        }
        // Copied into a HashMap owned by this property, which is then handed to
        // addExtraPropertyTraits before being wrapped.
        final Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> propertyTraits = new HashMap<>(
                traitDefinitionContainer.createPropertyTraits(
                        this, propertyConfig.getTraits()
                )
        );

        // Delegates on each call: for object types it asks the target node's persistence,
        // otherwise the owning node's. It reads type at call time, so it sees the type set by
        // initNodeUsage.
        final IMmdProperty.MmdPropertyPersistence mmdPropertyPersistence = new IMmdProperty.MmdPropertyPersistence() {
            @Override
            public boolean editable() {
                return MmdProperty.this.type.isObject() ? MmdProperty.this.type.asObject().getNode().getPersistence().editable() : ownerNodePersistence.editable();
            }

            @Override
            public boolean comparable() {
                return MmdProperty.this.type.isObject() ? MmdProperty.this.type.asObject().getNode().getPersistence().comparable() : ownerNodePersistence.comparable();
            }
        };
        MmdTraitsUtils.addExtraPropertyTraits(propertyTraits, mmdPropertyPersistence);
        this.traits = new MmdTraits(propertyTraits);
    }

    void initValueProvider(MmdPropertyConfig propertyConfig, IMmdNode node,
                           ValueProviderFromConfigFactory valueProviderFromConfigFactory) {
        if (valueProviderFromConfigFactory == null) {
            return;
        }
        // Replaces any value providers set by an earlier call.
        this.valueProviders = valueProviderFromConfigFactory.createValueProviders(node, this, propertyConfig);
    }

    @EqualsAndHashCode
    @AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"node", "reference", "arbitraryReference", "array", "recursive"})))
    @Getter
    private static final class MmdNodeUsage implements IMmdNodeUsage {
        private final MmdNode node;
        private final boolean reference;
        private final boolean arbitraryReference;
        private final boolean array;
        private final boolean recursive;

        @Override
        public String toString() {
            // Uses the same dispatch as accept, so the text always matches the visitor case; there
            // is no simple case because a node usage never dispatches to it.
            return accept(new PropertyTypeVisitor<String>() {
                @Override
                public String singleArbitraryReference(IMmdNodeUsage reference) {
                    return "ARB-REF"; // shorthand for "single arbitrary reference"
                }

                @Override
                public String arrayArbitraryReference(IMmdNodeUsage reference) {
                    return "ARRAY-ARB-REF"; // shorthand for "array of arbitrary references"
                }

                @Override
                public String reference(IMmdNodeUsage reference) {
                    return String.format("SR %s", node.getName()); // shorthand for "single reference"
                }

                @Override
                public String arrayObject(IMmdNodeUsage reference) {
                    return String.format("AE %s", node.getName()); // shorthand for "array of expansion"
                }

                @Override
                public String singleObject(IMmdNodeUsage reference) {
                    return String.format("SE %s", node.getName()); // shorthand for "single expansion"
                }
            });
        }

        @Override
        public <T> T accept(PropertyTypeVisitor<T> visitor) {
            // The arbitrary-reference flag is checked first, so it overrides the reference flag;
            // next comes array, then reference versus single object. For example, array true and
            // reference false gives arrayObject.
            if (arbitraryReference) {
                if (array) {
                    return visitor.arrayArbitraryReference(this);
                }
                return visitor.singleArbitraryReference(this);
            }

            if (array) {
                if (reference) {
                    // A usage with both flags can be built; the error only appears on its first
                    // dispatch, such as the initOperations call in initNodeUsage.
                    throw new IllegalStateException("Array of references are not supported");
                }
                return visitor.arrayObject(this);
            }

            if (reference) {
                return visitor.reference(this);
            } else {
                return visitor.singleObject(this);
            }
        }
    }

}
