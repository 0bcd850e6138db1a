/*
 * Registers the GraphQL types that describe entities and their properties, and is active only from
 * the MMD_MODEL application level upward. It registers the entity object type and the value
 * provider enum. It then adds two property interfaces that share one resolver, followed by the
 * concrete property and value-provider config object types that the resolver can return.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.valueprovider.ValueProviderType;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@RequiredArgsConstructor
public class EntityMetaTypesFactory implements TypeRegistrar {

    @Override
    public void registerTypes(TypeRegistry registry) {
        registry.registerObjectType(EntityMetadata.class);
        // A single resolver built over this registry serves both property interfaces registered
        // below.
        PropertyTypeResolver typeResolver = new PropertyTypeResolver(registry);

        registry.registerEnum("ValueProviderType",
                "Available value provider types.",
                ValueProviderType.class);

        //property
        registry.registerInterface(PropertyMetadataInterface.class, typeResolver);
        registry.registerInterface(ComplexPropertyMetadataInterface.class, typeResolver);
        // The concrete property metadata classes and their value-provider configs are registered
        // as object types, so the interfaces above have implementations to resolve to.
        registry.registerObjectType(ScalarPropertyMetadata.class);
        registry.registerObjectType(ScalarValueProviderConfig.class);
        registry.registerObjectType(SingleEmbeddedPropertyMetadata.class);
        registry.registerObjectType(ArrayEmbeddedPropertyMetadata.class);
        registry.registerObjectType(SingleReferencePropertyMetadata.class);
        registry.registerObjectType(SingleReferenceValueProviderConfig.class);
        registry.registerObjectType(SingleArbitraryReferencePropertyMetadata.class);
        registry.registerObjectType(ArrayArbitraryReferencePropertyMetadata.class);
    }
}
