package com.garnolor.one.metadata.core.traits;

import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.Data;
import lombok.experimental.UtilityClass;

/**
 * Util class for retrieving the properties of the {@link com.garnolor.one.metadata.core.traits.CoreTraits#CASCADE_TRAIT_NAME configuration trait}.
 */
@UtilityClass
public class CascadeTrait {
    /**
     * Shared default returned when the trait has no configuration, so callers get deleteStrategy
     * FAIL.
     */
    private static final CascadeTraitProperties DEFAULT_CASCADING_PROPERTIES = new CascadeTraitProperties();

    /**
     * @param property property containing the {@link CoreTraits#CASCADE_TRAIT_NAME Cascade trait}
     *
     * @return the cascading properties
     */
    public static CascadeTraitProperties getCascadingProperties(IMmdProperty property) {
        return property.getTraits().getTraitConfiguration(CoreTraits.CASCADE_TRAIT_NAME, DEFAULT_CASCADING_PROPERTIES);
    }

    // <editor-fold defaultstate="collapsed" desc="DTOs">

    /**
     * Describes the {@link CoreTraits#CASCADE_TRAIT_NAME Cascade trait configuration}
     */
    @Data
    public static class CascadeTraitProperties {
        /**
         * Defines the behaviour for the delete operation.
         */
        private CascadeDeleteStrategy deleteStrategy = CascadeDeleteStrategy.FAIL;
    }

    /**
     * Deletion behaviour for entities that depend on the deleted one; FAIL is the default when no
     * strategy is configured.
     */
    public enum CascadeDeleteStrategy {
        /**
         * The delete operation is not possible
         */
        FAIL,
        /**
         * Always creates an HCN for second-level entities and ignores the hosted correlation.
         */
        ALWAYS_HCN,
        /**
         * Creates an HCN for second-level entities when necessary.
         */
        FIX_HCN,
        /**
         * second-level entities that should be assigned to Infrastructure Source are instead assigned to Infrastructure Source as null
         * and those that should not be assigned to Infrastructure Source are not changed.
         */
        SET_NULL,
        /**
         * Delete second-level entities as part of the first-level delete operation.
         */
        DELETE
    }
    // </editor-fold>
}
