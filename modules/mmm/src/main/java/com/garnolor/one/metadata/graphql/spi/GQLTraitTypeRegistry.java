/*
 * Lets plugins attach GraphQL type definitions to traits, keyed either by TraitName or, through
 * registerWildTraitDefinition, by a plain field name. Each definition carries a required type name
 * and optional extension suppliers.
 */
package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.graphql.ObjectTypeExtension;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * Plugin TraitRegistry
 */
public interface GQLTraitTypeRegistry {

    void registerTraitDefinition(TraitName traitId, GQLTraitTypeDefinition traitDefinition);

    void registerWildTraitDefinition(String fieldName, GQLTraitTypeDefinition traitDefinition);

    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @Getter
    public class GQLTraitTypeDefinition {

        /**
         * Lombok's generated constructor checks this, so build() without typeName throws
         * NullPointerException.
         */
        @NonNull
        String typeName;

        Supplier<ObjectTypeExtension> typeExtension;

        Supplier<Object> typeExtensionByObject;

    }
}
