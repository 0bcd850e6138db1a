/*
 * Reads a named extension's MMD config and its upgrade command files from the resources of a class
 * loader. extendMmdConfig wraps extensionFilePath in a class-resource config loader and passes it
 * to LoaderMmdConfigExtension, which extends an existing model config with it. Upgrade command
 * registration scans the commands directory and reads each JSON file with the relaxed mapper. It
 * replaces each "sql" text value that starts with include: by the included resource's text, then
 * passes the result to the registry. The DbVersionLayer decides which db-suffixed include variant
 * is tried first.
 */
package com.garnolor.one.metadata.mmd.impl;

import com.garnolor.one.metadata.core.config.extension.LoaderMmdConfigExtension;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.impl.data.config.ClassResourceMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.data.config.InputStreamMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.data.config.ReaderMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.data.config.ReaderMmdModelConfigLoader.ReadersProvider;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdExtensionRegistry;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.slf4j.Logger;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Loads an MMD extension config and upgrade commands from resources available to a class loader.
 */
@AllArgsConstructor
public class ClassloaderMmdExtensionResourceLoader {

    /**
     * Directory name, relative to each classpath root, that the instance form of
     * registerUpgradeCommands scans.
     */
    private static String COMMANDS_DIR_NAME = "commands";

    @Getter
    private final String name;
    private final String extensionFilePath;
    /**
     * Class which will be used to load the file using {@link Class#getResourceAsStream(String)}.
     */
    private final Class<?> classLoaderClass;

    /**
     * Extends the given model config with the config loaded from {@link #extensionFilePath}.
     */
    public MmdModelConfig extendMmdConfig(MmdModelConfig modelConfig, DbVersionLayer dbVersionLayer) {
        // The main file and its includes are both looked up with Class.getResourceAsStream on
        // classLoaderClass, so a name without a leading slash resolves relative to that class's
        // package.
        InputStreamMmdModelConfigLoader configLoader = new ClassResourceMmdModelConfigLoader(classLoaderClass, extensionFilePath, dbVersionLayer);
        return new LoaderMmdConfigExtension(configLoader).extendMmdConfig(modelConfig);
    }

    /**
     * Registers upgrade commands found in directory {@link #COMMANDS_DIR_NAME} among the resources
     * of the class loader of {@link #classLoaderClass}.
     */
    public void registerUpgradeCommands(MmdExtensionRegistry registry, DbVersionLayer dbVersionLayer, Logger log) {
        // Passing the class loader rather than the Class makes the directory resolve from the
        // classpath root; name only labels the error message.
        registerUpgradeCommands(COMMANDS_DIR_NAME, registry, dbVersionLayer, classLoaderClass.getClassLoader(), log, name);
    }

    public static void registerUpgradeCommands(
        String commandsDirectory, MmdExtensionRegistry registry, DbVersionLayer dbVersionLayer,
        ClassLoader classLoader, Logger log, String name
    ) {
        // The one resolver serves both the include lookup and the command scan, so both search the
        // same class loader.
        PathMatchingResourcePatternResolver resourceResolver = new PathMatchingResourcePatternResolver(classLoader);
        ReadersProvider readersProvider = ReadersProvider.fromStreams(
            filePath -> {
                try {
                    // Includes are looked up in the same commands directory; an unreadable
                    // resource yields null, which the include reader turns into a "Could not find"
                    // error, and with a db suffix into a retry without it.
                    Resource resource = resourceResolver.getResource("classpath:/" + commandsDirectory + "/" + filePath);
                    return resource == null ? null : resource.getInputStream();
                } catch (IOException e) {
                    return null;
                }

            },
            () -> {
                // The main reader is never requested on this path, because
                // readConfigBeanWithIncludableValue asks only for include readers.
                throw new IllegalStateException("Not implemented");
            }
        );
        ObjectMapper jsonReader = MmdObjectMapper.relaxedJsonMapper();
        try {
            // classpath*: collects matches from every root of the class loader, so several jars
            // can each contribute commands.
            for (Resource cr: resourceResolver.getResources("classpath*:/" + commandsDirectory + "/*.json{5?}")) {
                try (InputStream is = cr.getInputStream()) {
                    // A missing include throws IllegalStateException, which the catch below does
                    // not handle, so it reaches the caller without being logged here.
                    JsonNode copyRootNode = ReaderMmdModelConfigLoader.readConfigBeanWithIncludableValue(
                        jsonReader, is, dbVersionLayer, readersProvider
                    );
                    // The rewritten tree is handed over as UTF-8 bytes, and the anonymous subclass
                    // reports the source file's name, which a plain ByteArrayResource would not.
                    registry.registerUpgradeCommand(
                        new ByteArrayResource(
                            jsonReader.writeValueAsString(copyRootNode).getBytes("utf-8")
                        ) {
                            @Override
                            public String getFilename() {
                                // original filename of the command resource
                                return cr.getFilename();
                            }
                        }
                    );
                }
            }
        } catch (IOException e) {
            // Any IOException stops the loop, so commands after the failing one are not
            // registered; the exception is logged and propagated to the caller.
            String message = String.format("Error when registering upgrade commands in %s.", name);
            log.error(message, e);
            throw new UncheckedIOException(message, e);
        }
    }
}
