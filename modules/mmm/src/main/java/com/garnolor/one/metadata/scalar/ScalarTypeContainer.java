package com.garnolor.one.metadata.scalar;

import com.garnolor.one.plugin.Spi;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;

import java.util.Arrays;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

import org.jooq.DataType;
import org.jooq.Field;

@Spi
public interface ScalarTypeContainer {

    public interface ScalarTypeByNameProvider {

        /**
         * Retrieves scalar type by name.
         */
        @Nonnull
        public ScalarType<?> getByName(String name);

    }

    /**
     * Converts AQL scalar values to values of the scalar type.
     *
     * @param <C> Underlying type of the scalar type
     */
    public interface ScalarTypeAQLConverter<C> {
        /**
         * Callers should check this before fromScalar; the converter from ofNone throws on every
         * fromScalar call.
         */
        public boolean isSupported(AQLType type);

        public C fromScalar(AQLScalar scalar);

        @RequiredArgsConstructor
        @Getter
        @EqualsAndHashCode
        @ToString
        public static final class AQLScalar {
            private final AQLType type;
            private final String value;
        }

        public enum AQLType {
            STRING, NUMBER, BOOLEAN
        }

        /**
         * Create converter that supports only one AQL scalar type
         */
        public static <C> ScalarTypeAQLConverter<C> ofSingle(final Function<String, C> fromString, final AQLType type) {
            return new ScalarTypeAQLConverter<C>() {
                @Override
                public boolean isSupported(AQLType type2) {
                    return type == type2;
                }

                @Override
                public C fromScalar(AQLScalar scalar) {
                    return fromString.apply(scalar.getValue());
                }
            };
        }

        /**
         * Create converter that doesn't support any AQL scalar type
         */
        public static <C> ScalarTypeAQLConverter<C> ofNone() {
            return new ScalarTypeAQLConverter<C>() {
                @Override
                public boolean isSupported(AQLType type) {
                    return false;
                }

                @Override
                public C fromScalar(AQLScalar scalar) {
                    throw new UnsupportedOperationException();
                }
            };
        }

        /**
         * Create converter that supports a few AQL scalar types.
         */
        public static <C> ScalarTypeAQLConverter<C> of(
                final Function<AQLScalar, C> fromScalar,
                final AQLType ... types) {

            return new ScalarTypeAQLConverter<C>() {
                @Override
                public boolean isSupported(AQLType scalarValueType) {
                    // The varargs array is searched on each call; passing no types yields a
                    // converter that supports nothing.
                    return Arrays.asList(types).contains(scalarValueType);
                }

                @Override
                public C fromScalar(AQLScalar scalar) {
                    return fromScalar.apply(scalar);
                }
            };
        }

    }

    public interface ScalarTypeAQLConverterProvider {
        /**
         * Retrieves converter of AQL scalar values for the given scalar type.
         *
         * @param type scalar type
         * @return converter for the scalar type
         */
        @Nonnull
        public <C> ScalarTypeAQLConverter<C> getConverter(ScalarType<C> type);

    }

    /**
     * Converts scalar values to and from import/export-friendly string representations.
     *
     * @param <C> Underlying type of the scalar type
     */
    public interface ScalarTypeImportExportConverter<C> {

        public C fromString(String string);
        public String toString(C t);

        /**
         * Create converter that maps null to null in both directions.
         */
        public static <C> ScalarTypeImportExportConverter<C> of(
                @Nonnull Function<String, C> fromString,
                @Nonnull Function<C, String> toString) {
            return new ScalarTypeImportExportConverter<C>() {
                // Nulls bypass the supplied functions, so those functions never receive null.
                public C fromString(String string) {return string == null ? null : fromString.apply(string); }
                public String toString(C obj) { return obj == null ? null : toString.apply(obj); }
            };
        }

    }

    public interface ScalarTypeImportExportConverterProvider {
        /**
         * Retrieves converter that converts between scalar values and import/export-friendly representations.
         *
         * @param type scalar type
         * @return converter for the scalar type
         */
        @Nonnull
        public <C> ScalarTypeImportExportConverter<C> getImportExportConverter(ScalarType<C> type);
    }

    /**
     * Converts scalar values to and from JSON representations.
     *
     * @param <C> Underlying type of the scalar type
     */
    public interface ScalarTypeJsonConverter<C> {

        public C fromJson(JsonNode json);
        public JsonNode toJson(C t);

        /**
         * Create converter that maps null and JSON null to each other.
         */
        public static <C> ScalarTypeJsonConverter<C> of(
                @Nonnull Function<JsonNode, C> fromJson,
                @Nonnull Function<C, JsonNode> toJson) {
            return new ScalarTypeJsonConverter<C>() {
                // Both Java null and JSON null decode to null, so the supplied fromJson never sees
                // either.
                public C fromJson(JsonNode json) {
                    return json == null || json instanceof NullNode ? null : fromJson.apply(json);
                }
                public JsonNode toJson(C obj) {
                    // Null encodes as NullNode rather than Java null, so the result is always a
                    // node.
                    return obj == null ? NullNode.getInstance() : toJson.apply(obj);
                }
            };
        }

    }

    public interface ScalarTypeJsonConverterProvider {

        /**
         * Retrieves converter that converts between scalar values and Json-friendly representations.
         *
         * @param scalarType scalar type
         * @return converter for the scalar type
         */
        @Nonnull
        public <C> ScalarTypeJsonConverter<C> getConverter(ScalarType<C> scalarType);

        public default <C> JsonNode toJson(ScalarType<C> scalarType, C value) {
            return getConverter(scalarType).toJson(value);
        }

        public default <C> C fromJson(ScalarType<C> scalarType, JsonNode value) {
            return getConverter(scalarType).fromJson(value);
        }

    }

    public interface ScalarDataTypeProvider {

        /**
         * Retrieves jOOQ data type for table field
         *
         * @param scalarType scalar type
         * @return jOOQ data type for the scalar type
         */
        @Nonnull
        public <C> DataType<C> getDataType(ScalarType<C> scalarType);
    }

    @Nonnull
    public ScalarType<?> getByName(String name);

    @Nonnull
    public <C> ScalarTypeAQLConverter<C> getAQLConverter(final ScalarType<C> type);

    @Nonnull
    public <C> ScalarTypeImportExportConverter<C> getScalarTypeImportExportConverter(ScalarType<C> type);

    @Nonnull
    public <C> ScalarTypeJsonConverter<C> getScalarTypeJsonConverter(ScalarType<C> value);

    @Nonnull
    public <C> DataType<C> getDataType(ScalarType<C> value);

    /**
     * Null means the type has no fulltext coercion.
     */
    @Nullable
    public <C> Function<Field<C>, Field<String>> getFulltextCoercion(ScalarType<C> value);
}
