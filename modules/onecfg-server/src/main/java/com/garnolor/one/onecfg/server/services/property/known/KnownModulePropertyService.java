/*
 * Serves known property definitions read from JSON files in a configured directory, where the
 * known-property-directory setting falls back to garnolor.path.etc. Nothing is cached: each public
 * call lists the directory again, parses every entry through the loader and drops entries that
 * fail with IOException, so file changes show up on the next call.
 */
package com.garnolor.one.onecfg.server.services.property.known;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class KnownModulePropertyService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(KnownModulePropertyService.class);

    private final KnownPropertyJsonLoader loader;
    private final String sourceDir;

    public KnownModulePropertyService(
            @Autowired KnownPropertyJsonLoader loader,
            @Value("${garnolor.one.config-service.known-property-directory:${garnolor.path.etc}}") String sourceDir) {
        this.loader = loader;
        this.sourceDir = sourceDir;
    }

    private Stream<File> readDirectory() {
        File sourceFile = new File(sourceDir);
        log.messageId("known-module-property")
                .param("path", sourceFile.getAbsolutePath())
                .info();
        File[] files = sourceFile.listFiles();
        // listFiles returns null when the path is not a readable directory; that case becomes an
        // empty stream, so getModules then yields only Other.
        if (files == null) {
            return Stream.empty();
        }
        return Arrays.stream(files);
    }

    private Stream<DefaultProperties> getDefaultPropertiesStream() {
        return readDirectory()
                .map(this::silentReader)
                .filter(Objects::nonNull);
    }

    // Files that cannot be parsed are skipped.
    private DefaultProperties silentReader(File file) {
        try {
            return loader.parseFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Properties from every file that declares exactly this module are merged. Distinct removes
     * repeats by KnownProperty equality, and the returned list is unmodifiable.
     */
    public List<KnownProperty> getKnowPropertiesForModule(String module) {
        return getDefaultPropertiesStream()
                .filter(s -> s.getModule().equals(module))
                .flatMap(s -> s.getKnownProperties().stream())
                .distinct()
                .collect(Collectors.toUnmodifiableList());
    }

    public List<String> getModules() {
        // "Other" is always offered in addition to the loaded modules
        List<String> module = Stream.concat(getDefaultPropertiesStream().map(DefaultProperties::getModule), Stream.of("Other"))
                .distinct()
                .collect(Collectors.toUnmodifiableList());
        log.messageId("known-modules").param("loaded-modules", module).info();
        return module;
    }
}
