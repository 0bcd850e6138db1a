/*
 * Supplies jOOQ column types, converters and SQL expressions shared by the metadata table
 * definitions. Fixed types are static constants. The node, path, type and role types store an
 * INTEGER code in the column and map it through the MmdDictionaryCache converter for that
 * dictionary, so they depend on which cache instance the provider holds. Scalar-type lookups go to
 * the ScalarTypeContainer, and the id type comes from the DbVersionLayer.
 */
package com.garnolor.one.metadata.db.impl.tables;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCacheOverlay;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;

import java.beans.ConstructorProperties;
import java.util.Collection;

import lombok.AllArgsConstructor;

import org.jooq.Converter;
import org.jooq.DataType;
import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Select;
import org.jooq.impl.DSL;
import org.jooq.impl.SQLDataType;

import static com.garnolor.one.metadata.db.impl.tables.DataTableUtils.convertField;
import static com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache.NODE;
import static com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache.PATH;
import static com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache.ROLE;
import static com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache.TYPE;

/**
 * Lombok generates a constructor taking layer, cache and container in field order; the
 * ConstructorProperties annotation records those three names for tools that bind constructor
 * arguments by name.
 */
@AllArgsConstructor(onConstructor = @__({
        @ConstructorProperties({"layer", "mmdDictionaryCache", "scalarTypeContainer"})}))
public class CommonFieldTypeProvider {
    // Nullable VARCHAR(4000) read and written as LevelId; every level-id helper below retypes its
    // concatenated string to this type.
    public static final DataType<LevelId> PARENT_LEVEL_ID_DATA_TYPE =
            SQLDataType.VARCHAR.length(4000).nullable(true)
                               .asConvertedDataType(LevelId.class, LevelId::fromString, id -> LevelId.toString(id));
    private static final DataType<Integer> ORDER_FIELD_TYPE =
            SQLDataType.INTEGER;
    private static final DataType<String> NAME_FIELD_TYPE = SQLDataType.VARCHAR.length(255);
    private static final DataType<String> DESCRIPTION_FIELD_TYPE =
            SQLDataType.VARCHAR.length(4000);
    private static final DataType<Long> HCN_FIELD_TYPE = SQLDataType.BIGINT;
    // Fixed 36-character, non-null column mapped to CompareSessionId; Converter.ofNullable lets
    // SQL NULL pass as null without calling fromString or asString.
    private static final DataType<CompareSessionInfo.CompareSessionId> COMPARE_SESSION_ID_FIELD_TYPE =
            SQLDataType.CHAR.length(36).nullable(false).asConvertedDataType(
                    Converter.ofNullable(String.class, CompareSessionInfo.CompareSessionId.class,
                            CompareSessionInfo.CompareSessionId::fromString,
                            CompareSessionInfo.CompareSessionId::asString));

    private final DbVersionLayer layer;

    private final MmdDictionaryCache mmdDictionaryCache;

    private final ScalarTypeContainer scalarTypeContainer;

    // The copy shares the layer and scalar container but wraps this provider's cache in an
    // MmdDictionaryCacheOverlay, so dictionary types and converters obtained from the copy go
    // through the overlay.
    public CommonFieldTypeProvider overlay() {
        return new CommonFieldTypeProvider(
                this.layer,
                new MmdDictionaryCacheOverlay(mmdDictionaryCache),
                this.scalarTypeContainer
        );
    }

    public DataType<Integer> orderFieldType() {
        return ORDER_FIELD_TYPE;
    }

    public DataType<String> nameFieldType() {
        return NAME_FIELD_TYPE;
    }

    public DataType<String> descriptionFieldType() {
        return DESCRIPTION_FIELD_TYPE;
    }

    // Builds a new DataType on each call: the column holds an INTEGER code that the current
    // cache's NODE converter maps to a string.
    public DataType<String> nodeFieldType() {
        return SQLDataType.INTEGER
                .asConvertedDataType(mmdDictionaryCache.converterWithAutoCreation(NODE));
    }

    // Same INTEGER-code scheme as nodeFieldType, but through the PATH dictionary, yielding
    // NodePath values.
    public DataType<NodePath> pathFieldType() {
        return SQLDataType.INTEGER
                .asConvertedDataType(mmdDictionaryCache.converterWithAutoCreation(PATH));
    }

    public DataType<String> typeFieldType() {
        return SQLDataType.INTEGER
                .asConvertedDataType(mmdDictionaryCache.converterWithAutoCreation(TYPE));
    }

    public DataType<String> roleFieldType() {
        return SQLDataType.INTEGER
                .asConvertedDataType(mmdDictionaryCache.converterWithAutoCreation(ROLE));
    }

    // The bare dictionary converters behind pathFieldType, typeFieldType and roleFieldType, for
    // code that converts values outside a column definition.
    public Converter<Integer, NodePath> pathConverterWithAutoCreation() {
        return mmdDictionaryCache.converterWithAutoCreation(PATH);
    }

    public Converter<Integer, String> typeConverterWithAutoCreation() {
        return mmdDictionaryCache.converterWithAutoCreation(TYPE);
    }

    public Converter<Integer, String> roleConverterWithAutoCreation() {
        return mmdDictionaryCache.converterWithAutoCreation(ROLE);
    }

    // Returns a one-column sub-select of role codes built by the cache in SQL, usable on the
    // right-hand side of an IN condition.
    public Select<Record1<Integer>> roles(Collection<String> roles) {
        return mmdDictionaryCache.convertInDatabase(ROLE, roles);
    }

    public void reloadDictionaryCache() {
        mmdDictionaryCache.reload();
    }

    public DataType<Long> hcnFieldType() {
        return HCN_FIELD_TYPE;
    }

    public DataType<CompareSessionInfo.CompareSessionId> compareSessionIdFieldType() {
        return COMPARE_SESSION_ID_FIELD_TYPE;
    }

    public DataType<Id> getIdFieldType() {
        return layer.getIdFieldType();
    }

    // Appends an 'id,from' segment to the parent level id with a '|' separator; without a parent
    // field the segment alone is the result. Example: parent '5,1', id 7, from 3 gives '5,1|7,3';
    // no parent gives '7,3'.
    public static Field<LevelId> concatParentLevelId(Field<LevelId> parentLevelIdField, Field<Id> idField,
                                                     Field<Long> fromField) {
        var levelIdField = createStringLevelIdField(idField, fromField);
        if (parentLevelIdField == null) {
            return convertField(levelIdField, PARENT_LEVEL_ID_DATA_TYPE);
        }
        return convertField(DSL.concat(parentLevelIdField, DSL.value("|"), levelIdField),
                PARENT_LEVEL_ID_DATA_TYPE);
    }

    // Appends '|' and the from value cast to VARCHAR, with no comma and no coalescing, so level id
    // '7' and from 3 give '7|3'.
    public static Field<LevelId> concatFrom(Field<LevelId> levelId, Field<Long> fromField) {
        return convertField(DSL.concat(levelId, DSL.value("|"), DSL.cast(fromField, SQLDataType.VARCHAR)),
                PARENT_LEVEL_ID_DATA_TYPE);
    }

    // Only retypes the id expression to LevelId; the SQL is the id column itself, so the value
    // read back is parsed by LevelId.fromString.
    public static Field<LevelId> createParentLevelIdField(Field<Id> idField) {
        return convertField(idField, PARENT_LEVEL_ID_DATA_TYPE);
    }

    // Two-argument form: appends '|' and the id without any from part, so parent '5,1' and id 7
    // give '5,1|7'.
    public static Field<LevelId> concatParentLevelId(Field<LevelId> parentLevelIdField, Field<Id> idField) {
        return convertField(DSL.concat(parentLevelIdField, DSL.value("|"), DSL.cast(idField, SQLDataType.VARCHAR)),
                PARENT_LEVEL_ID_DATA_TYPE);
    }

    // Builds 'id,from'; a NULL from is coalesced to an empty string so the comma stays, for
    // example id 7 with no from value gives '7,'.
    private static Field<String> createStringLevelIdField(Field<Id> idField, Field<Long> fromField) {
        return DSL.concat(DSL.cast(idField, SQLDataType.VARCHAR), DSL.value(","),
                DSL.coalesce(DSL.cast(fromField, SQLDataType.VARCHAR), DSL.value("")));
    }

    /**
     * Odpovida {@link #getScalarTypeJsonConverterProvider()} pro SQL
     */
    public <T> DataType<T> convertType(ScalarType<T> scalarType) {
        return scalarTypeContainer.getDataType(scalarType);
    }

    public <T> ScalarTypeContainer.ScalarTypeImportExportConverter<T> getImportExportConverter(
            ScalarType<T> scalarType) {
        return scalarTypeContainer.getScalarTypeImportExportConverter(scalarType);
    }

    public ScalarType<?> getScalarByName(String name) {
        return scalarTypeContainer.getByName(name);
    }

    public ScalarTypeContainer.ScalarTypeJsonConverterProvider getScalarTypeJsonConverterProvider() {
        // The method reference implements ScalarTypeJsonConverterProvider, so each lookup through
        // the returned object is forwarded to the container when it is called.
        return scalarTypeContainer::getScalarTypeJsonConverter;
    }
}
