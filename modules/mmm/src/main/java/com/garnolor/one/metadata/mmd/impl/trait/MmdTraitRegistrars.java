/*
 * Builds a trait registry by letting each MmdTraitRegistrar bean register into one fresh Registry,
 * in the order the provider's orderedStream yields them. The Registry keeps three maps: node and
 * property trait definitions keyed by TraitName, and wild trait definitions keyed by a namespace
 * string. Visitors attach to a definition that already exists, so a registrar adding visitors must
 * run after the registrar that defines the trait, or registration throws IllegalStateException.
 * The maps end up in TraitDefinitionContainerRefreshingModel.
 */
package com.garnolor.one.metadata.mmd.impl.trait;

import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistrar;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistry;
import com.garnolor.one.metadata.mmd.impl.plugin.NodeTraitVisitor;
import com.garnolor.one.metadata.mmd.impl.plugin.PropertyTraitVisitor;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.springframework.beans.factory.ObjectProvider;

@AllArgsConstructor
public class MmdTraitRegistrars {
    private final ObjectProvider<MmdTraitRegistrar> registrars;

    /**
     * Each call builds a new, independent Registry, and every registrar's registerTraits is called
     * once on it; the registrars' order decides which definition wins a name clash and whether
     * visitor lookups find their definition.
     */
    public Registry createTraitDefinitionContainer() {
        Registry registry = new Registry();
        registrars.orderedStream().forEach(registrar -> {
            registrar.registerTraits(registry);
        });

        return registry;
    }

    public static class Registry implements MmdTraitRegistry {

        @Getter
        private final Map<TraitName, Traits.NodeTraitDefinitionImpl<?>> nodeTraitDefinitions = new HashMap<>();

        @Getter
        private final Map<TraitName, Traits.PropertyTraitDefinitionImpl<?>> propertyTraitDefinitions = new HashMap<>();

        @Getter
        private final Map<String, Traits.WildTraitDefinition<?>> wildTraitDefinitions = new HashMap<>();

        @Override
        public <T> void registerPropertyTrait(TraitName name, Class<T> traitPropertiesClass) {
            // computeIfAbsent keeps the first registration for a name: a later call with the same
            // name and a different properties class is silently ignored, and the first class stays
            // in use.
            this.propertyTraitDefinitions.computeIfAbsent(name, n -> new Traits.PropertyTraitDefinitionImpl<>(traitPropertiesClass));
        }

        @Override
        public <T> void registerNodeTrait(TraitName name, Class<T> traitPropertiesClass) {
            this.nodeTraitDefinitions.computeIfAbsent(name, n -> new Traits.NodeTraitDefinitionImpl<>(traitPropertiesClass));
        }

        /**
         * A wild definition answers for every trait whose namespace equals this key when no exact
         * node or property definition exists, and holds both node and property visitors.
         */
        @SuppressWarnings("WeakerAccess")
        public <T> void registerWildTrait(String namespace, Class<T> traitPropertiesClass) {
            this.wildTraitDefinitions.computeIfAbsent(namespace, n -> new Traits.WildTraitDefinition<>(traitPropertiesClass));
        }

        @SuppressWarnings("WeakerAccess")
        public <T> void registerPropertyTraitVisitor(TraitName name, PropertyTraitVisitor<T> visitor) {
            // The definition must already be present; the visitor is appended to its list, so
            // visitors run in the order they were registered.
            Traits.PropertyTraitDefinitionImpl<?> def = this.propertyTraitDefinitions.get(name);
            if (def == null) {
                throw new IllegalStateException("No property trait under name " + name);
            }
            ((List) def.getPropertyTraitVisitors()).add(visitor);
        }

        @SuppressWarnings("WeakerAccess")
        public <T> void registerNodeTraitVisitor(TraitName name, NodeTraitVisitor<T> visitor) {
            Traits.NodeTraitDefinitionImpl<?> def = this.nodeTraitDefinitions.get(name);
            if (def == null) {
                throw new IllegalStateException("No node trait under name " + name);
            }
            ((List) def.getNodeTraitVisitors()).add(visitor);
        }

        /**
         * Both registerWildTraitVisitor overloads look up the same wild definition; the visitor's
         * type picks whether it goes to the node or the property visitor list.
         */
        public <T> void registerWildTraitVisitor(String namespace, NodeTraitVisitor<T> visitor) {
            Traits.WildTraitDefinition<?> def = this.wildTraitDefinitions.get(namespace);
            if (def == null) {
                throw new IllegalStateException("No wild trait under namespace " + namespace);
            }
            ((List) def.getNodeTraitVisitors()).add(visitor);
        }

        public <T> void registerWildTraitVisitor(String namespace, PropertyTraitVisitor<T> visitor) {
            Traits.WildTraitDefinition<?> def = this.wildTraitDefinitions.get(namespace);
            if (def == null) {
                throw new IllegalStateException("No wild trait under namespace " + namespace);
            }
            ((List) def.getPropertyTraitVisitors()).add(visitor);
        }

    }
}
