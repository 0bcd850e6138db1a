/*
 * Loads every file ending in ".json" from a directory into memory when the object is built. Each
 * file is keyed by its name up to the first dot and handed out later as an IMdLayout wrapper. The
 * constructor calls initLayouts, which streams the matching paths into processLayoutFile; that
 * method parses each file with readJson and stores the tree under the shortened name. A file that
 * fails to parse is skipped without error. A missing directory, or a failure while listing it,
 * stops construction with IllegalStateException. getLayout only reads the map, so lookups never
 * touch the file system.
 */
package com.garnolor.one.metadata.impl.core.engine;

import com.garnolor.one.metadata.layout.intfc.IMdLayout;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * EN: Container for metadata {@link MdLayoutsContainer.Layout layouts}. <br>
 * CZ: Kontejner pro metadata {@link MdLayoutsContainer.Layout rozložení}.
 */
public class MdLayoutsContainer {
    /**
     * Filled only while the object is built. When two files shorten to the same key, the one
     * processed later replaces the earlier one.
     */
    private final Map<String, JsonNode> nameToLayoutJson = new HashMap<>();

    public MdLayoutsContainer(File layoutDir) {
        initLayouts(layoutDir);
    }

    private void initLayouts(File layoutDir) {
        if (!layoutDir.isDirectory()) {
            throw new IllegalStateException("The layout directory " + layoutDir + " does not exist.");
        }

        try (DirectoryStream<Path> ds = Files.newDirectoryStream(layoutDir.toPath(), p -> p.toFile().getName().endsWith(".json"))) {
            ds.forEach(this::processLayoutFile);
        } catch (IOException e) {
            throw new IllegalStateException("Error while loading layouts.", e);
        }
    }

    private void processLayoutFile(Path layoutPath) {
        File layoutFile = layoutPath.toFile();
        readJson(layoutFile)
                .ifPresent(layout -> nameToLayoutJson.put(cutOffSuffix(layoutFile.getName()), layout));
    }

    /**
     * An unreadable or malformed file becomes an empty result and is dropped, so one bad layout
     * does not stop the others from loading.
     */
    private Optional<JsonNode> readJson(File layoutFile) {
        ObjectMapper om = new ObjectMapper();
        try {
            return Optional.ofNullable(om.readTree(layoutFile));
        } catch (IOException e) {
            return Optional.empty();
        }
    }

    /**
     * Cuts at the first dot, not the last, so "orders.v2.json" is stored as "orders". Only names
     * ending in ".json" get here, so indexOf never returns -1.
     */
    private String cutOffSuffix(String name) {
        return name.substring(0, name.indexOf('.'));
    }

    /**
     * EN: Return layout for the given name<br>
     * CZ: Vrátí rozložení pro zadaný název
     *
     * @param name layout name
     * @return layout
     */
    public Optional<IMdLayout> getLayout(String name) {
        // An unknown name gives an empty Optional. Each call wraps the stored node in a new
        // Layout.
        JsonNode layoutJsonNode = nameToLayoutJson.get(name);
        return Optional.ofNullable(layoutJsonNode)
                .map(Layout::new);
    }

    /**
     * EN: Metadata layout
     * CZ: Metadata rozložení
     */
    private static class Layout implements IMdLayout {
        /**
         * The same node instance that sits in the container's map, so callers of getJson share it.
         */
        private final JsonNode json;

        public Layout(JsonNode json) {
            this.json = json;
        }

        @Override
        public JsonNode getJson() {
            return json;
        }
    }
}
