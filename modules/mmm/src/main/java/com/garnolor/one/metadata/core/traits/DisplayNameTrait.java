/*
 * Finds the string-typed property that serves as a node's display name, always searching the
 * node's root super node. Without the display name trait, it takes the first string property among
 * displayName and name. With the trait, it uses only the configured property, and if that property
 * is missing or not a string, it logs the problem and returns an empty result.
 */
package com.garnolor.one.metadata.core.traits;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.IMmdTraits;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import java.util.Optional;
import java.util.stream.Stream;

import lombok.Data;
import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

@UtilityClass
@Slf4j
public class DisplayNameTrait {
    public static Optional<? extends IMmdProperty> getDisplayNameProperty(IMmdNode mmdNode) {
        final IMmdNode rootSuperNode = mmdNode.getRootSuperNode();
        final IMmdTraits traits = rootSuperNode.getTraits();
        if (!traits.hasTrait(CoreTraits.DISPLAY_NAME_TRAIT_NAME)) {
            return getDefaultDisplayNameProperty(rootSuperNode);
        }

        // No default is passed here because the check above has already shown that the trait is
        // present.
        DisplayNameTraitProperties displayNameTraitProperties = traits.getTraitConfiguration(CoreTraits.DISPLAY_NAME_TRAIT_NAME);
        final Optional<? extends IMmdProperty> property = rootSuperNode.getProperty(displayNameTraitProperties.getPropertyName());
        if (property.isPresent()) {
            if (ScalarTypes.STRING.equals(property.get().getType())) {
                return property;
            } else {
                log.error("Display name is misconfigured. The property {} is not of scalar type 'string'.", property.get());
            }
        } else {
            log.error("Display name is misconfigured. The property {} does not exist.", displayNameTraitProperties.getPropertyName());
        }

        // A misconfigured trait does not fall back to the default names.
        return Optional.empty();
    }

    private static Optional<? extends IMmdProperty> getDefaultDisplayNameProperty(IMmdNode mmdNode) {
        // Order matters: if displayName exists but is not a string and name is a string, name is
        // returned.
        return Stream.of("displayName", "name")
                .flatMap(n -> mmdNode.getProperty(n).stream())
                .filter(p -> ScalarTypes.STRING.equals(p.getType()))
                .findFirst();
    }

    @Data
    public static class DisplayNameTraitProperties {
        private String propertyName;
    }
}
