/*
 * Holds a set of traits as a map from trait name to a holder of that trait's properties, and
 * answers presence and lookup queries on it. Lookups cast the stored properties to whatever type
 * the caller asks for.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.intfc.IMmdTraits;

import java.beans.ConstructorProperties;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@EqualsAndHashCode
@ToString
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties("traitConfigurations")))
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@Getter
public final class MmdTraits implements IMmdTraits {

    private final Map<TraitName, TraitPropertiesHolder<?>> traitConfigurations;

    @Override
    public Set<TraitName> getTraits() {
        // Set.copyOf gives an unmodifiable snapshot of the keys and throws if a key is null.
        return Set.copyOf(traitConfigurations.keySet());
    }

    @Override
    public boolean hasTrait(TraitName traitName) {
        return traitConfigurations.containsKey(traitName);
    }

    @Override
    public <T> T getTraitConfiguration(TraitName traitName) {
        // A missing trait and a trait whose holder has null properties both return null; only
        // hasTrait tells them apart.
        final TraitPropertiesHolder<?> trait = traitConfigurations.get(traitName);
        if (trait == null) {
            return null;
        }
        // The cast is unchecked: a wrong T shows up only as a ClassCastException where the caller
        // uses the result.
        @SuppressWarnings("unchecked")
        final T ret = (T) trait.getProperties();
        return ret;
    }

    @RequiredArgsConstructor(onConstructor = @__(@ConstructorProperties("properties")))
    @FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
    @EqualsAndHashCode
    @ToString
    @Getter
    public static final class TraitPropertiesHolder<T> {

        // shared holder for traits without properties
        public static final TraitPropertiesHolder<Void> EMPTY = new TraitPropertiesHolder<>(null);

        // Null in the EMPTY holder.
        @Nullable
        private final T properties;
    }
}
