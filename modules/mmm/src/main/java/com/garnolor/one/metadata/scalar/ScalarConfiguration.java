/*
 * Spring configuration whose beans each return a registrar: a lambda that, when a scalar type
 * registry invokes it, registers scalar types with an AQL converter, an import/export string
 * converter, a JSON converter, a jOOQ column data type and sometimes a fulltext coercion. The
 * registrar beans exist only when the application level is at least MMD_MODEL. The container bean
 * gets every registrar through an ObjectProvider and runs them against itself. Shared helpers such
 * as the JSON node factory and the boolean parser are captured by the lambdas, so they are used
 * only when the registry calls them.
 */
package com.garnolor.one.metadata.scalar;

import com.garnolor.lib.securityutil.encryptionutil.secret.Secret;
import com.garnolor.lib.securityutil.encryptionutil.secret.SecretEncryptor;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.db.impl.tables.NodeDataDbTable;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.mmd.impl.dictionary.MmdDictionaryCache;
import com.garnolor.one.metadata.mmd.intfc.Deserializers;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeAQLConverter;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeImportExportConverter;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeJsonConverter;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import java.time.OffsetDateTime;
import java.util.Map;
import java.util.function.Function;

import org.jooq.Converter;
import org.jooq.impl.EnumConverter;
import org.jooq.impl.SQLDataType;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ScalarConfiguration {

    /**
     * Shared by every JSON converter below to build output nodes; with exact BigDecimals turned
     * off, Jackson normalizes BigDecimal values instead of keeping their scale.
     */
    private static final JsonNodeFactory nodeFactory = JsonNodeFactory.withExactBigDecimals(false);

    /**
     * Bean name as a constant so other beans can refer to this registrar by name.
     */
    public static final String BOOTSTRAP_SCALAR_TYPE_REGISTRAR = "bootstrapScalarTypeRegistrar";

    /**
     * Registrar providing converters for several basic types.
     */
    @Bean(BOOTSTRAP_SCALAR_TYPE_REGISTRAR)
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ScalarTypeRegistrar bootstrapScalarTypeRegistrar(MmdDictionaryCache dictionaryCache, Id.IdFactory idFactory, DbVersionLayer versionLayer) {
        // Accepted spellings, matched after lower-casing, so "TRUE" or "T" become true and "0"
        // becomes false.
        final Map<String, Boolean> booleanVariants = Map.of("true", true, "false", false, "t", true, "f", false, "1", true, "0", false);
        // Shared by the AQL and import paths; the JSON path uses Jackson's asBoolean instead, so
        // it does not apply this strict check.
        final Function<String, Boolean> booleanFromString = str -> {
            Boolean b = booleanVariants.get(str.toLowerCase());
            // Any other text, e.g. "yes", fails with a message listing the accepted keys; a null
            // string fails earlier with a NullPointerException from toLowerCase.
            if (b == null) {
                throw new IllegalArgumentException("Value " + str + " is not supported value for boolean. Supported values are " + booleanVariants.keySet());
            }
            return b;
        };

        // The injected dictionary cache, id factory and version layer are captured here and used
        // only when the registry runs this lambda.
        return registry -> {
            // A string column is already text, so identity serves as its fulltext coercion.
            registry.registerType(ScalarTypes.STRING,
                    ScalarTypeAQLConverter.ofSingle(Function.identity(), ScalarTypeAQLConverter.AQLType.STRING),
                    ScalarTypeImportExportConverter.of(Function.identity(), Function.identity()),
                    ScalarTypeJsonConverter.of(JsonNode::asText, nodeFactory::textNode),
                    SQLDataType.VARCHAR,
                    Function.identity()
            );
            // Import parsing throws NumberFormatException on bad text, while Jackson's asInt falls
            // back to 0 for non-numeric JSON.
            registry.registerType(ScalarTypes.INTEGER,
                    ScalarTypeAQLConverter.ofSingle(Integer::valueOf, ScalarTypeAQLConverter.AQLType.NUMBER),
                    ScalarTypeImportExportConverter.of(Integer::valueOf, Object::toString),
                    ScalarTypeJsonConverter.of(JsonNode::asInt, nodeFactory::numberNode),
                    SQLDataType.INTEGER
            );
            registry.registerType(ScalarTypes.LONG,
                    ScalarTypeAQLConverter.ofSingle(Long::valueOf, ScalarTypeAQLConverter.AQLType.NUMBER),
                    ScalarTypeImportExportConverter.of(Long::valueOf, Object::toString),
                    ScalarTypeJsonConverter.of(JsonNode::asLong, nodeFactory::numberNode),
                    SQLDataType.BIGINT
            );
            registry.registerType(ScalarTypes.BOOLEAN,
                    ScalarTypeAQLConverter.ofSingle(booleanFromString, ScalarTypeAQLConverter.AQLType.BOOLEAN),
                    ScalarTypeImportExportConverter.of(booleanFromString, Object::toString),
                    ScalarTypeJsonConverter.of(JsonNode::asBoolean, nodeFactory::booleanNode),
                    SQLDataType.BOOLEAN
            );

            // Paths travel as text, but the column stores an integer that the dictionary cache's
            // PATH converter maps to and from the path.
            registry.registerType(ScalarTypes.PATH,
                    ScalarTypeAQLConverter.ofSingle(NodePath::fromString, ScalarTypeAQLConverter.AQLType.STRING),
                    ScalarTypeImportExportConverter.of(NodePath::fromString, NodePath::asString),
                    ScalarTypeJsonConverter.of(n -> NodePath.fromString(n.asText()), path -> nodeFactory.textNode(path.asString())),
                    SQLDataType.INTEGER.asConvertedDataType(dictionaryCache.converterWithoutAutoCreation(MmdDictionaryCache.PATH))
            );
            // The id column type comes from the version layer, so it follows whatever field type
            // that layer uses.
            registry.registerType(ScalarTypes.ID,
                    ScalarTypeAQLConverter.ofSingle(idFactory::fromString, ScalarTypeAQLConverter.AQLType.STRING),
                    ScalarTypeImportExportConverter.of(idFactory::fromString, Id::asString),
                    ScalarTypeJsonConverter.of(n -> idFactory.fromString(n.asText()), id -> nodeFactory.textNode(id.asString())),
                    versionLayer.getIdFieldType()
            );
            // No AQL conversion is registered for JSON. The value is stored as VARCHAR text, and
            // Converter.ofNullable maps a null column to a null JsonType without calling from.
            registry.registerType(ScalarTypes.JSON,
                    ScalarTypeAQLConverter.ofNone(),
                    ScalarTypeImportExportConverter.of(JsonType::from, JsonType::asString),
                    ScalarTypeJsonConverter.of(JsonType::from, JsonType::getJson),
                    SQLDataType.VARCHAR.asConvertedDataType(Converter.ofNullable(String.class, JsonType.class, JsonType::from, JsonType::asString))
            );
        };
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ScalarTypeRegistrar primitiveScalarTypeRegistrar() {
        // Floating-point values map to Java Double and a DOUBLE column.
        return registry -> registry.registerType(ScalarTypes.FLOAT,
                ScalarTypeAQLConverter.ofSingle(Double::valueOf, ScalarTypeAQLConverter.AQLType.NUMBER),
                ScalarTypeImportExportConverter.of(Double::valueOf, Object::toString),
                ScalarTypeJsonConverter.of(JsonNode::asDouble, nodeFactory::numberNode),
                SQLDataType.DOUBLE
        );
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ScalarTypeRegistrar otherScalarTypeRegistrar(SecretEncryptor secretEncryptor) {
        return registry -> {
            // No AQL conversion for secrets. Only import runs the value through the encryptor; the
            // JSON and database paths wrap the stored string with Secret.fromString as it is.
            registry.registerType(ScalarTypes.SECRET,
                    ScalarTypeAQLConverter.ofNone(),
                    ScalarTypeImportExportConverter.of(importSecret(secretEncryptor), Secret::getSecret),
                    ScalarTypeJsonConverter.of(n -> Secret.fromString(n.asText()), s -> nodeFactory.textNode(s.getSecret())),
                    SQLDataType.VARCHAR.asConvertedDataType(Converter.ofNullable(String.class, Secret.class, Secret::fromString, Secret::getSecret))
            );
            // Rich text is stored as a CLOB. Its fulltext coercion casts the field to CLOB so that
            // it can serve where a string field is expected.
            registry.registerType(ScalarTypes.RICH_TEXT,
                    ScalarTypeAQLConverter.ofSingle(RichText::fromString, ScalarTypeAQLConverter.AQLType.STRING),
                    ScalarTypeImportExportConverter.of(RichText::fromString, RichText::getString),
                    ScalarTypeJsonConverter.of(n -> RichText.fromString(n.asText()), rt -> nodeFactory.textNode(rt.getString())),
                    SQLDataType.CLOB.asConvertedDataType(Converter.ofNullable(String.class, RichText.class, RichText::fromString, RichText::getString)),
                    rtf -> rtf.cast(SQLDataType.CLOB)
            );
        };
    }

    /**
     * Builds the import parser: plain text is first encrypted if it is not already encrypted, then
     * the result is passed through recrypt.
     */
    private Function<String, Secret> importSecret(SecretEncryptor secretEncryptor) {
        return string -> secretEncryptor.recrypt(secretEncryptor.encryptIfNotEncrypted(string));
    }

    @Bean
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
    public ScalarTypeRegistrar systemScalarTypeRegistrar(MmdDictionaryCache dictionaryCache) {
        return registry -> {
            // TYPE values are plain strings in Java, but the column stores an integer resolved
            // through the dictionary cache's TYPE converter.
            registry.registerType(ScalarTypes.TYPE,
                    ScalarTypeAQLConverter.ofSingle(Function.identity(), ScalarTypeAQLConverter.AQLType.STRING),
                    ScalarTypeImportExportConverter.of(Function.identity(), Function.identity()),
                    ScalarTypeJsonConverter.of(JsonNode::asText, nodeFactory::textNode),
                    SQLDataType.INTEGER.asConvertedDataType(dictionaryCache.converterWithoutAutoCreation(MmdDictionaryCache.TYPE))
            );
            // AQL and import share deserializeTimestamp, while JSON input must be parseable by
            // OffsetDateTime.parse; all three outputs use the ISO-8601 toString form.
            registry.registerType(ScalarTypes.TIMESTAMP,
                    ScalarTypeAQLConverter.ofSingle(Deserializers::deserializeTimestamp, ScalarTypeAQLConverter.AQLType.STRING),
                    ScalarTypeImportExportConverter.of(Deserializers::deserializeTimestamp, Object::toString),
                    ScalarTypeJsonConverter.of(n -> OffsetDateTime.parse(n.asText()), ts -> nodeFactory.textNode(ts.toString())),
                    SQLDataType.OFFSETDATETIME
            );
            // jOOQ enum converter between the enum and its string form. It is used only by
            // import/export; the JSON path uses ChangeType.fromString and name() instead.
            final EnumConverter<String, ChangeType> changeTypeConverter = new EnumConverter<>(String.class, ChangeType.class);
            registry.registerType(ScalarTypes.CHANGE_TYPE,
                    ScalarTypeAQLConverter.ofNone(),
                    ScalarTypeImportExportConverter.of(changeTypeConverter::from, changeTypeConverter::to),
                    ScalarTypeJsonConverter.of(n -> ChangeType.fromString(n.asText()), ct -> nodeFactory.textNode(ct.name())),
                    NodeDataDbTable.CHANGE_TYPE_DATA_TYPE
            );
        };
    }

    /**
     * The ObjectProvider lets the container resolve registrars when it first needs them, and
     * registrars whose level condition fails are simply absent.
     */
    @Bean
    public ScalarTypeContainer scalarTypeContainer(ObjectProvider<ScalarTypeRegistrar> registrars) {
        return new ScalarTypeContainerImpl(registrars);
    }
}
