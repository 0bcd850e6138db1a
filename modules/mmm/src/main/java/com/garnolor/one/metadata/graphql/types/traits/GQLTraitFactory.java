/*
 * Builds the GraphQL side of traits in one pass. It first registers the TraitGT interface with a
 * resolver that holds the shared container. It then collects definitions from every
 * GQLTraitTypeRegistrar bean into a local Registry and turns each definition into its own object
 * type, stored in the container. Exact-name definitions and namespace-wide ("wild") definitions
 * stay in separate maps end to end, so container lookups can prefer the exact name. Duplicates are
 * rejected twice: when a registrar adds a definition to the Registry, and again when the container
 * stores the created type.
 */
package com.garnolor.one.metadata.graphql.types.traits;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistrar;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

/**
 * Creates the GraphQL object types for specific traits and the TraitGT interface with implementation which can resolve an instance of such specific type
 * from the trait name.
 */
@Component
@RequiredArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class GQLTraitFactory implements TypeRegistrar {

    private final GQLTraitContainerImpl gqlTraitContainer;
    private final ObjectProvider<GQLTraitTypeRegistrar> gqlTraitRegistrars;

    @Override
    public void registerTypes(TypeRegistry typeRegistry) {
        // The resolver receives the same container instance that the loops further down in this
        // method fill.
        var traitTypeResolver = new TraitTypeResolver(typeRegistry, gqlTraitContainer);
        typeRegistry.registerInterface(TraitGT.class, traitTypeResolver);

        var registry = new Registry();
        // Every registrar available from the provider writes into the same Registry. A registrar
        // that repeats a trait name or namespace already added makes the whole registration fail
        // with IllegalStateException.
        gqlTraitRegistrars.stream().forEach(registrar -> registrar.registerGQLTraitDefinition(registry));

        registry.getTypeDefinitions().forEach((traitName, def) -> {
            TypeReference tt = createType(typeRegistry, def);
            gqlTraitContainer.registerTraitImplementationType(traitName, tt);
        });

        registry.getWildTypeDefinitions().forEach((namespace, def) -> {
            TypeReference tt = createType(typeRegistry, def);
            gqlTraitContainer.registerTraitImplementationType(namespace, tt);
        });
    }

    /**
     * Each definition becomes a separate object type named after def.getTypeName(). The template
     * context supplies that name to the #{name} placeholder on TraitImplType, so one interface
     * serves as the template for all trait types. Both extensions are optional: a null holder is
     * skipped, otherwise the result of its get() is applied to the new type.
     */
    private TypeReference createType(TypeRegistry typeRegistry, GQLTraitTypeRegistry.GQLTraitTypeDefinition def) {
        var tempContext = new TraitTemplateContext(def.getTypeName());
        TypeReference tt = typeRegistry.registerObjectType(TraitImplType.class, tempContext);
        if (def.getTypeExtension() != null)
            tt.extendBy(def.getTypeExtension().get());
        if (def.getTypeExtensionByObject() != null)
            tt.extendByObject(def.getTypeExtensionByObject().get());
        return tt;
    }

    public static class Registry implements GQLTraitTypeRegistry {

        @Getter
        private final Map<TraitName, GQLTraitTypeDefinition> typeDefinitions = new HashMap<>();
        @Getter
        private final Map<String, GQLTraitTypeDefinition> wildTypeDefinitions = new HashMap<>();

        @Override
        public void registerTraitDefinition(TraitName traitName, GQLTraitTypeDefinition definition) {
            // compute does the presence check and the insert in one map call. The remapping
            // function throws when a definition already exists, so the first one registered is
            // never overwritten.
            typeDefinitions.compute(traitName,
                    (type, existingDefinition) -> throwIfAlreadyRegistered(type, definition, existingDefinition)
            );
        }

        @Override
        public void registerWildTraitDefinition(String namespace, GQLTraitTypeDefinition definition) {
            wildTypeDefinitions.compute(namespace,
                    (type, existingDefinition) -> throwIfAlreadyRegistered(type, definition, existingDefinition)
            );
        }

        /**
         * Returning the new definition is what stores it in the map. The key is used only in the
         * error message.
         */
        private GQLTraitTypeDefinition throwIfAlreadyRegistered(Object key, GQLTraitTypeDefinition newDefinition, GQLTraitTypeDefinition existingDefinition) {
            if (existingDefinition != null) {
                throw new IllegalStateException("Cannot redefine GraphQL type for trait properties of name " + key);
            }
            return newDefinition;
        }

    }

    /**
     * Carries only the type name. It is the context type that TraitImplType names in its
     * template-context annotation.
     */
    @Data
    private static final class TraitTemplateContext {
        private final String name;
    }

    @GraphQLTypeName("#{name}")
    @GraphQLTemplateContext(TraitTemplateContext.class)
    public interface TraitImplType extends TraitGT {
    }
}
