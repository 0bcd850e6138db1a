/*
 * Plugin hook through which scalar types are contributed.
 */
package com.garnolor.one.metadata.scalar;

import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jooq.DataType;
import org.jooq.Field;
import org.pf4j.Extension;
import org.pf4j.ExtensionPoint;

/**
 * Each implementation receives a registry and calls registerType once per type, supplying its AQL,
 * import/export and JSON converters and its jOOQ column type.
 */
@FunctionalInterface
@Extension
public interface ScalarTypeRegistrar extends ExtensionPoint {

    /**
     * The registry is passed in by the caller, so an implementation only adds entries and does not
     * create the registry.
     */
    public void registerScalarType(ScalarTypeRegistry registry);

    public interface ScalarTypeRegistry {
        /**
         * Convenience overload for types without full-text support.
         */
        public default <C> void registerType(
                @Nonnull ScalarType<C> scalarType,
                @Nonnull ScalarTypeContainer.ScalarTypeAQLConverter<C> converter,
                @Nonnull ScalarTypeContainer.ScalarTypeImportExportConverter<C> importExportConverter,
                @Nonnull ScalarTypeContainer.ScalarTypeJsonConverter<C> scalarTypeJsonConverter,
                @Nonnull DataType<C> dataType) {
            // A null coercion marks the type as having no full-text mapping.
            registerType(scalarType, converter, importExportConverter, scalarTypeJsonConverter, dataType, null);
        }
        /**
         * The only abstract registry method. The optional last argument turns a typed column into
         * a string field for full-text use.
         */
        public <C> void registerType(
                @Nonnull ScalarType<C> scalarType,
                @Nonnull ScalarTypeContainer.ScalarTypeAQLConverter<C> converter,
                @Nonnull ScalarTypeContainer.ScalarTypeImportExportConverter<C> importExportConverter,
                @Nonnull ScalarTypeContainer.ScalarTypeJsonConverter<C> scalarTypeJsonConverter,
                @Nonnull DataType<C> dataType,
                @Nullable Function<Field<C>, Field<String>> fulltextCoercion);
    }
}
