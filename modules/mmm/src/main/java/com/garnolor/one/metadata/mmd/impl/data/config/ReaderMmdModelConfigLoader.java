/*
 * Parses an MMD config with the relaxed JSON mapper and a custom deserializer for SQL select
 * persistence configs, which replaces each sql value of the form include:name with the text of
 * that include. Include lookup tries the name with the DbVersionLayer suffix appended first, then
 * the plain name. A static path applies the same substitution to a raw JSON tree, copying it and
 * rewriting text fields named "sql". ReadersProvider supplies the main reader and include readers
 * by name, built from readers, streams or files.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;

/**
 * Provides configuration from source {@link java.io.Reader}.
 */
@AllArgsConstructor
public class ReaderMmdModelConfigLoader implements MmdModelConfigLoader {

    /**
     * Example: with a db suffix S, "include:users.sql" is read from "users.sql" + S, and from
     * "users.sql" if that fails.
     */
    public static final String INCLUDE_PREFIX = "include:";

    private final ReadersProvider readersProvider;
    private final DbVersionLayer dbVersionLayer;

    /**
     * Builds {@link MmdModelConfig} from configured data sources.
     * @return a new instance of {@link MmdModelConfig}
     */
    @Override
    public MmdModelConfig loadModelConfig() {
        try {
            // Built per call because the added module captures this instance's readersProvider and
            // dbVersionLayer.
            JsonMapper customizedObjectMapper = MmdObjectMapper
                .relaxedJsonMapperBuilder()
                .addModule(getSqlSelectPersistenceModule(dbVersionLayer))
                .build();
            // A missing main source surfaces as IllegalStateException from the supplier and is not
            // wrapped below.
            return customizedObjectMapper.readValue(readersProvider.reader.get(), MmdModelConfig.class);
        } catch (IOException e) {
            // Parse errors are IOExceptions too, so malformed JSON also ends up wrapped here.
            throw new RuntimeException("Could not read mmd config from reader", e);
        }
    }

    /**
     * The stream is left open for the caller; only direct text values of fields named exactly
     * "sql", at any depth, are rewritten.
     */
    public static JsonNode readConfigBeanWithIncludableValue(ObjectMapper jsonReader, InputStream is, DbVersionLayer dbVersionLayer, ReadersProvider readersProvider) throws IOException {
        return copyTextIntercepted(
            jsonReader.readTree(is),
            nodeName -> "sql".equals(nodeName),
            oldValue -> readIncludableProperty(oldValue, dbVersionLayer, readersProvider),
            jsonReader
        );
    }

    // tries the include with the db-specific suffix first and falls back to the one without suffix
    private static String readIncludableProperty(String includableValue, DbVersionLayer dbVersionLayer, ReadersProvider readersProvider) {
        String value;
        // Any exception on the suffixed attempt, such as a missing file or a read error, triggers
        // the unsuffixed one, whose own failure propagates; a null suffix skips straight to the
        // plain name.
        if (dbVersionLayer.getDbSuffix() != null) {
            try {
                value = readIncludableProperty(includableValue, dbVersionLayer.getDbSuffix(), readersProvider);
            } catch (Exception e) {
                value = readIncludableProperty(includableValue, "", readersProvider);
            }
        } else {
            value = readIncludableProperty(includableValue, "", readersProvider);
        }
        return value;
    }

    /**
     * Turning a null reader into an exception is what lets the suffixed attempt fail and fall
     * back.
     */
    private static Reader getIncludeReader(String fileName, ReadersProvider readersProvider) {
        Reader reader = readersProvider.getReader(fileName);
        if (reader == null) {
            throw new IllegalStateException(String.format("Could not find %s.", fileName));
        }
        return reader;
    }

    /**
     * Null passes through as null and a value without the prefix is returned unchanged, so inline
     * SQL is kept as written.
     */
    private static String readIncludableProperty(String s, String suffix, ReadersProvider readersProvider) {
        if (s == null) {
            return null;
        } else if (s.startsWith(INCLUDE_PREFIX)) {
            String fileName = s.substring(INCLUDE_PREFIX.length());
            // The suffix is appended with no separator, and try-with-resources closes the include
            // reader.
            try (Reader includeReader = getIncludeReader(fileName + suffix, readersProvider)) {
                char[] buffer = new char[1024];
                StringBuilder sqlB = new StringBuilder();
                int l;
                // Reads in 1024-char chunks until read returns -1, so includes of any length are
                // read whole.
                while ((l = includeReader.read(buffer)) >= 0) {
                    sqlB.append(buffer, 0, l);
                }
                return sqlB.toString();
            } catch (IOException e) {
                // Wrapped so that a read error on the suffixed variant also triggers the fallback.
                throw new IllegalStateException(e);
            }
        } else {
            return s;
        }
    }

    private SimpleModule getSqlSelectPersistenceModule(DbVersionLayer dbVersionLayer) {
        SimpleModule module = new SimpleModule();
        JsonDeserializer<? extends MmdNodeSqlSelectPersistenceConfig> des = new JsonDeserializer<MmdNodeSqlSelectPersistenceConfig>() {
            // The shared relaxed mapper lacks this module, so the readValue below does not call
            // this deserializer again for the same type.
            private final ObjectMapper objectMapper = MmdObjectMapper.relaxedJsonMapper();

            @Override
            public MmdNodeSqlSelectPersistenceConfig deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                // Reads the whole object from the parser's current position before sql is
                // resolved.
                MmdNodeSqlSelectPersistenceConfig mmdNodeSqlSelectPersistenceConfig = objectMapper.readValue(p, MmdNodeSqlSelectPersistenceConfig.class);
                mmdNodeSqlSelectPersistenceConfig.setSql(
                    readIncludableProperty(mmdNodeSqlSelectPersistenceConfig.getSql(), dbVersionLayer, readersProvider)
                );
                return mmdNodeSqlSelectPersistenceConfig;
            }
        };
        module.addDeserializer(MmdNodeSqlSelectPersistenceConfig.class, des);
        return module;
    }

    // deep copy of the tree; text fields whose names match the predicate get their values replaced by the modifier
    private static JsonNode copyTextIntercepted(
        JsonNode from, Predicate<String> textNodeNamePredicate,
        Function<String, String> textNodeValueModifier,
        ObjectMapper objectMapper
    ) {
        // Null and JSON null come back as given. An include string inside an array under "sql", as
        // in {"sql":["include:a"]}, is copied unchanged.
        final JsonNode to;
        if (from == null || from.isNull()) {
            to = from;
        } else if (from instanceof ObjectNode) {
            ObjectNode fromon = (ObjectNode) from;
            ObjectNode toon = objectMapper.createObjectNode();
            Iterator<Map.Entry<String, JsonNode>> it = fromon.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> nameNode = it.next();
                String name = nameNode.getKey();
                JsonNode node = nameNode.getValue();
                // A non-text value under "sql", such as a number, is copied rather than passed to
                // the modifier.
                if (node instanceof TextNode && textNodeNamePredicate.test(name)) {
                    toon.set(name, new TextNode(textNodeValueModifier.apply(node.asText())));
                } else {
                    toon.set(name, copyTextIntercepted(node, textNodeNamePredicate, textNodeValueModifier, objectMapper));
                }
            }
            to = toon;
        } else if (from instanceof ArrayNode) {
            ArrayNode froman = (ArrayNode) from;
            ArrayNode toan = objectMapper.createArrayNode();
            Iterator<JsonNode> it = froman.elements();
            while (it.hasNext()) {
                JsonNode el = it.next();
                toan.add(copyTextIntercepted(el, textNodeNamePredicate, textNodeValueModifier, objectMapper));
            }
            to = toan;
        } else if (from instanceof TextNode) {
            TextNode vn = (TextNode) from;
            to = new TextNode(vn.asText());
        } else {
            // Numbers, booleans and other value nodes are returned as the same instance, since
            // Jackson value nodes are immutable.
            to = from;
        }
        return to;
    }

    /**
     * The constructor is private, so instances come only from the three factories below.
     */
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    public static class ReadersProvider {
        private final Function<String, Reader> includeReadersProvider;
        /**
         * Also read directly as a field by loadModelConfig.
         */
        private final Supplier<Reader> reader;

        public Reader getReader() {
            return reader.get();
        }

        public Reader getReader(String resourceName) {
            return includeReadersProvider.apply(resourceName);
        }

        public static ReadersProvider fromReaders(Function<String, Reader> includeReadersProvider, Supplier<Reader> reader) {
            return new ReadersProvider(includeReadersProvider, reader);
        }

        /**
         * A null include stream maps to a null reader; the readers use the platform default
         * charset, since none is given.
         */
        public static ReadersProvider fromStreams(
            Function<String, InputStream> includeStreamProvider, Supplier<InputStream> stream
        ) {
            return new ReadersProvider(
                includeStreamProvider.andThen(inputStream -> inputStream == null ? null : new InputStreamReader(inputStream)),
                () -> {
                    InputStream inputStream = stream.get();
                    if (inputStream == null) {
                        throw new IllegalStateException("The main resource stream must exists.");
                    }
                    return new InputStreamReader(inputStream);
                }
            );
        }

        /**
         * A missing include file maps to null, while a missing main file throws
         * IllegalStateException naming its path; FileReader uses the default charset.
         */
        public static ReadersProvider fromFiles(Function<String, File> includeFileProvider, Supplier<File> file) {
            return new ReadersProvider(
                includeFileProvider.andThen(f -> {
                        try {
                            return new FileReader(f);
                        } catch (FileNotFoundException e) {
                            return null;
                        }
                    }
                ),
                () -> {
                    File f = file.get();
                    try {
                        return new FileReader(f);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException("The main resource file " + f + " must exists.", e);
                    }
                }
            );
        }
    }
}
