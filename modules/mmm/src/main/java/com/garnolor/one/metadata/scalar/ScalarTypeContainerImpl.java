/*
 * Holds every scalar type and its converters. They are filled lazily: the first lookup runs all
 * registrar beans, with this object as the registry, and then freezes registration. Two maps share
 * the data: names map to types for getByName, and types map to an entry holding the converters,
 * the data type and the optional fulltext coercion. Registering a name or type again replaces the
 * earlier mapping.
 */
package com.garnolor.one.metadata.scalar;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Data;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.DataType;
import org.jooq.Field;
import org.springframework.beans.factory.ObjectProvider;

@Slf4j
@RequiredArgsConstructor
public class ScalarTypeContainerImpl implements ScalarTypeContainer, ScalarTypeRegistrar.ScalarTypeRegistry {

    /*
     * Dependencies.
     */
    private final ObjectProvider<ScalarTypeRegistrar> registrars;

    /*
     * State.
     */
    private final Map<ScalarType<?>, ScalarTypeEntry<?>> scalarTypeEntries = new HashMap<>();
    /**
     * Sorted by name, so the error in getByName lists known types in name order; a null name fails
     * with a NullPointerException here.
     */
    private final Map<String, ScalarType<?>> scalarTypes = new TreeMap<>();
    private volatile boolean initialized = false;

    /**
     * Lombok's NonNull on the fields makes the generated constructor reject null converters or
     * data type with a NullPointerException.
     */
    @Data
    private static final class ScalarTypeEntry<C> {
        @NonNull
        private final ScalarType<C> scalarType;
        @NonNull
        private final ScalarTypeAQLConverter<C> aqlConverter;
        @NonNull
        private final ScalarTypeImportExportConverter<C> importExportConverter;
        @NonNull
        private final ScalarTypeJsonConverter<C> jsonConverter;
        @NonNull
        private final DataType<C> dataType;
        /**
         * Null when a type has no fulltext coercion.
         */
        @Nullable
        private final Function<Field<C>, Field<String>> fulltextCoercion;
    }

    @Override
    public <C> void registerType(
            @Nonnull ScalarType<C> scalarType,
            @Nonnull ScalarTypeAQLConverter<C> aqlConverter,
            @Nonnull ScalarTypeImportExportConverter<C> importExportConverter,
            @Nonnull ScalarTypeJsonConverter<C> jsonConverter,
            @Nonnull DataType<C> dataType,
            @Nullable Function<Field<C>, Field<String>> fulltextCoercion) {
        // Registration works only while ensureInit is running the registrars, because the flag is
        // set only after they have all finished.
        if (initialized) {
            throw new IllegalStateException("The scalar container has already been initialized.");
        }
        // Both maps are keyed independently, so a later registration with the same name or equal
        // type overwrites the earlier one.
        scalarTypes.put(scalarType.getName(), scalarType);
        ScalarTypeEntry<C> entry = new ScalarTypeEntry<>(scalarType, aqlConverter, importExportConverter, jsonConverter, dataType, fulltextCoercion);
        scalarTypeEntries.put(scalarType, entry);
    }

    @SuppressWarnings("unchecked")
    private void ensureInit() {
        // Double-checked initialization: the fast path skips the lock once initialized. The field
        // is volatile, so the filled maps are visible to threads taking the fast path.
        if (initialized) return;
        synchronized (this) {
            if (initialized) return;
            // If a registrar throws, the flag stays false, so the next lookup runs all registrars
            // again over the entries already added.
            registrars.forEach(r -> r.registerScalarType(this));
            initialized = true;
        }
    }

    @Nonnull
    @Override
    public ScalarType<?> getByName(String name) {
        ensureInit();
        final ScalarType<?> scalarType = scalarTypes.get(name);
        if (scalarType == null) {
            // Unknown names are an error rather than a null result.
            throw new IllegalArgumentException("Unknown scalar type '" + name + "'. Known scalar types are " + scalarTypes.values());
        }
        return scalarType;
    }

    @Override
    @Nonnull
    @SuppressWarnings("unchecked")
    public <C> ScalarTypeAQLConverter<C> getAQLConverter(ScalarType<C> scalarType) {
        return getScalarTypeEntry(scalarType).getAqlConverter();
    }

    @Override
    @Nonnull
    @SuppressWarnings("unchecked")
    public <C> ScalarTypeImportExportConverter<C> getScalarTypeImportExportConverter(ScalarType<C> scalarType) {
        return getScalarTypeEntry(scalarType).getImportExportConverter();
    }

    @Override
    @Nonnull
    @SuppressWarnings("unchecked")
    public <C> ScalarTypeJsonConverter<C> getScalarTypeJsonConverter(ScalarType<C> scalarType) {
        return getScalarTypeEntry(scalarType).getJsonConverter();
    }

    @Override
    @Nonnull
    @SuppressWarnings("unchecked")
    public <C> DataType<C> getDataType(ScalarType<C> scalarType) {
        return getScalarTypeEntry(scalarType).getDataType();
    }

    /**
     * Returns null when the type was registered without a coercion.
     */
    @Nullable
    public <C> Function<Field<C>, Field<String>> getFulltextCoercion(ScalarType<C> scalarType) {
        return getScalarTypeEntry(scalarType).getFulltextCoercion();
    }

    @SuppressWarnings("unchecked")
    private <C> ScalarTypeEntry<C> getScalarTypeEntry(ScalarType<C> scalarType) {
        ensureInit();
        // For a type that was never registered the map yields null, so the public getters fail
        // with a NullPointerException when they read from it.
        return (ScalarTypeEntry<C>) this.scalarTypeEntries.get(scalarType);
    }

}
