/*
 * Defines the trait names of the core namespace as constants, each built once at class
 * initialisation by coreTraitNameOf, which pairs the namespace "core" with a short name. Helpers
 * such as CascadeTrait and DisplayNameTrait look traits up by these constants.
 */
package com.garnolor.one.metadata.core.traits;

import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;

import lombok.experimental.UtilityClass;

@UtilityClass
public class CoreTraits {
    public static final TraitName HAS_NO_WORKFLOW_TRAIT_NAME = coreTraitNameOf("hasNoWorkflow");

    public static final TraitName DISPLAY_NAME_TRAIT_NAME = coreTraitNameOf("displayName");

    public static final TraitName CORE_SEARCHABLE_TRAIT_NAME = coreTraitNameOf("searchable");

    public static final TraitName PERSISTENCE_TRAIT_NAME = coreTraitNameOf("persistence");

    public static final TraitName PERSISTENCE_PROPERTY_TRAIT_NAME = coreTraitNameOf("propertyPersistence");

    public static final TraitName NODE_PUBLIC_API_CAPABILITY_TRAIT_NAME = coreTraitNameOf("nodePublicApiCapability");

    public static final TraitName PROPERTY_PUBLIC_API_CAPABILITY_TRAIT_NAME = coreTraitNameOf("propertyPublicApiCapability");

    public static final TraitName BOUNDARY_TRAIT_NAME = coreTraitNameOf("boundary");

    /**
     * CascadeTrait reads this trait and passes a default configuration whose delete strategy is
     * FAIL.
     */
    public static final TraitName CASCADE_TRAIT_NAME = coreTraitNameOf("cascade");

    public static final TraitName COPYABLE_TRAIT_NAME = coreTraitNameOf("copyable");

    public static final TraitName UNCOPYABLE_TRAIT_NAME = coreTraitNameOf("uncopyable");

    public static final TraitName CLASSIFICATION_TRAIT_NAME = coreTraitNameOf("classification");

    public static final TraitName DATAMASKING_TRAIT_NAME = coreTraitNameOf("dataMasking");

    /**
     * Every constant shares the "core" namespace, so the names differ only in their second part.
     */
    private static TraitName coreTraitNameOf(String name) {
        return TraitName.of("core", name);
    }
}
