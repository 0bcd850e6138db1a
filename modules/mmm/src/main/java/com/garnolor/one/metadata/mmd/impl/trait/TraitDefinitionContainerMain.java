/*
 * Resolves trait configurations against registered definitions, looking up the exact TraitName in
 * the node or property map first and then the wild map by the name's namespace. createTraits turns
 * each config into a TraitResolution. Unresolved ones are reported to a consumer and dropped, and
 * the rest have their raw properties converted into the definition's class by the relaxed JSON
 * mapper. The interface methods pass a consumer that throws, so the first unknown trait stops the
 * whole call with a message naming the owning node or property.
 */
package com.garnolor.one.metadata.mmd.impl.trait;

import com.garnolor.one.metadata.mmd.config.MmdTraitConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdNode;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.impl.data.MmdTraits;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class TraitDefinitionContainerMain implements TraitDefinitionContainer {
    private final Map<TraitName, Traits.NodeTraitDefinitionImpl<?>> nodeTraitDefinitions;
    private final Map<TraitName, Traits.PropertyTraitDefinitionImpl<?>> propertyTraitDefinitions;
    private final Map<String, Traits.WildTraitDefinition<?>> wildTraitDefinitions;

    @Override
    public Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createNodeTraits(final MmdNode node, Collection<MmdTraitConfig> traits) {
        // The lambda throws on the first unresolved trait, so the node never gets a partial trait
        // map.
        return createNodeTraits(traits, traitName -> failureHandler(traitName, "node", node.getName()));
    }

    @Override
    public Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createPropertyTraits(final IMmdProperty property, Collection<MmdTraitConfig> traits) {
        return createPropertyTraits(traits, traitName -> failureHandler(traitName, "property", property.getName()));
    }

    @Override
    public boolean containsPropertyTrait(TraitName traitName) {
        // A name counts as known when an exact property definition exists or a wild definition is
        // registered under its namespace.
        return propertyTraitDefinitions.containsKey(traitName) || wildTraitDefinitions.containsKey(traitName.getNamespace());
    }

    @Override
    public boolean containsNodeTrait(TraitName traitName) {
        return nodeTraitDefinitions.containsKey(traitName) || wildTraitDefinitions.containsKey(traitName.getNamespace());
    }

    /**
     * Callers can pass a consumer that does not throw; unresolved traits are then just left out of
     * the returned map.
     */
    public Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createNodeTraits(Collection<MmdTraitConfig> traits, Consumer<String> resultFunction) {
        return createTraits(traits, this::ofNode, resultFunction);
    }

    public Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createPropertyTraits(Collection<MmdTraitConfig> traits, Consumer<String> resultFunction) {
        return createTraits(traits, this::ofProperty, resultFunction);
    }


    private Map<TraitName, MmdTraits.TraitPropertiesHolder<?>> createTraits(
            Collection<MmdTraitConfig> traits,
            Function<MmdTraitConfig, TraitResolution> traitResolver,
            Consumer<String> resultFunction) {
        // Collectors.toMap throws IllegalStateException when two configs resolve to the same
        // TraitName, so one collection must not repeat a trait.
        return traits.stream()
                .map(traitResolver)
                .filter(tr -> tr.notFoundHandler(resultFunction))
                .collect(Collectors.toMap(tr -> tr.traitName, TraitResolution::parseProperties));
    }

    /**
     * Always throws, so the filter step never gets to drop a trait when this handler is used.
     */
    private void failureHandler(String traitName, String type, String typeName) {
        throw new IllegalStateException(String.format("No definition was registered for trait by name '%s'; found on %s '%s'",
                traitName, type, typeName));
    }

    private TraitResolution ofNode(MmdTraitConfig traitConfig) {
        return TraitResolution.of(traitConfig, this::getNodeTraitDefinition);
    }

    private TraitResolution ofProperty(MmdTraitConfig traitConfig) {
        return TraitResolution.of(traitConfig, this::getPropertyTraitDefinition);
    }

    /**
     * The exact entry takes precedence over the namespace fallback; null comes back only when
     * neither map has a match.
     */
    Traits.PropertyTraitDefinition<?> getPropertyTraitDefinition(TraitName traitName) {
        Traits.PropertyTraitDefinition<?> propertyTraitDefinition = this.propertyTraitDefinitions.get(traitName);
        if (propertyTraitDefinition != null) {
            return propertyTraitDefinition;
        }
        return this.wildTraitDefinitions.get(traitName.getNamespace());
    }

    Traits.NodeTraitDefinition<?> getNodeTraitDefinition(TraitName traitName) {
        Traits.NodeTraitDefinition<?> nodeTraitDefinition = this.nodeTraitDefinitions.get(traitName);
        if (nodeTraitDefinition != null) {
            return nodeTraitDefinition;
        }
        return this.wildTraitDefinitions.get(traitName.getNamespace());
    }

    /**
     * Holds one config's lookup result: the definition's properties class (null when not found),
     * the parsed name, the original config and the not-found flag.
     */
    @AllArgsConstructor
    private static class TraitResolution {
        Class<?> traitPropertiesClass;
        TraitName traitName;
        MmdTraitConfig traitConfig;
        boolean notFound;

        public MmdTraits.TraitPropertiesHolder<?> parseProperties() {
            Object properties = null;
            // Without a properties class nothing is converted, and the holder wraps null
            // properties.
            if (traitPropertiesClass != null) {
                properties = MmdObjectMapper.relaxedJsonMapper().convertValue(traitConfig.getProperties(), traitPropertiesClass);
            }
            return new MmdTraits.TraitPropertiesHolder<>(properties);

        }

        /**
         * Acts as the stream filter: it returns true to keep a resolved trait, or reports the
         * config's raw trait name and returns false.
         */
        public boolean notFoundHandler(Consumer<String> resultFunction) {
            if (notFound) {
                resultFunction.accept(traitConfig.getTraitName());
                return false;
            } else {
                return true;
            }
        }

        public static <T extends Traits.TraitDefinition<?>> TraitResolution of(MmdTraitConfig traitConfig,
                                                                              Function<TraitName, T> traitDefinitionAccessor) {
            // The config stores the trait name as a string; it is parsed once here, and the parsed
            // name becomes the key of the result map.
            TraitName traitName = TraitName.valueOf(traitConfig.getTraitName());
            T traitDefinition = traitDefinitionAccessor.apply(traitName);

            // For example, a config whose name has no exact entry but whose namespace has a wild
            // definition gets that wild definition's class and notFound false.
            return new TraitResolution(traitDefinition == null ? null : traitDefinition.getTraitPropertiesClass(),
                    traitName,
                    traitConfig,
                    traitDefinition == null);
        }
    }
}
