package com.garnolor.one.plugin;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.SneakyThrows;
import org.pf4j.PluginRepository;
import org.pf4j.util.AndFileFilter;
import org.pf4j.util.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This implementation of {@link PluginRepository} looks for ZIP files recursively,
 * and otherwise does the same old look-for-ZIPs-next-to-manifest-files.
 */
public class RecursivePluginRepository implements PluginRepository {

    private static final Logger log = LoggerFactory.getLogger(RecursivePluginRepository.class);
    private static final FileFilter hiddenFilter = File::isHidden;
    private static final FileFilter zipFilter = new AndFileFilter(
            file -> !hiddenFilter.accept(file),
            File::isFile,
            file -> file.getName().toUpperCase().endsWith(".ZIP")
    );
    private final Path pluginsRoot;

    @Override
    public List<Path> getPluginPaths() {
        return getPluginPaths(pluginsRoot).collect(Collectors.toList());
    }

    /**
     * Recurses through getPluginPathsFromZip: a zip without a manifest after expansion is searched
     * again for nested zips.
     */
    private static Stream<Path> getPluginPaths(Path root) {
        return findPluginZips(root)
                .stream()
                .flatMap(RecursivePluginRepository::getPluginPathsFromZip);
    }

    private static Stream<Path> getPluginPathsFromZip(Path zip) {
        Path unzipped;
        try {
            unzipped = FileUtils.expandIfZip(zip);
        } catch (IOException e) {
            // A zip that fails to expand is logged and skipped so the remaining plugins still
            // load.
            log.error("Cannot expand plugin zip " + zip, e);
            return Stream.empty();
        }

        if (hasManifest(unzipped)) {
            return Stream.of(unzipped);
        }
        return getPluginPaths(unzipped);
    }

    private static boolean hasManifest(Path dir) {
        // Maybe this shouldn't be hardcoded, but whatever.
        Path manifest = dir.resolve("classes/META-INF/MANIFEST.MF");
        // A directory counts as a plugin only when this manifest file exists.
        return manifest.toFile().isFile();
    }

    /**
     * Returns all plugin .zip files found under {@code root}.
     */
    @SneakyThrows(IOException.class)
    private static List<Path> findPluginZips(Path root) {
        List<Path> paths = new ArrayList<>();
        Files.walkFileTree(root, new FileVisitor<Path>() {

            @Override
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
                // DO NOT walk in to hidden directories.
                if (hiddenFilter.accept(dir.toFile())) return FileVisitResult.SKIP_SUBTREE;
                // This obviously IS a plugin directory, so no point in looking inside it.
                if (hasManifest(dir)) return FileVisitResult.SKIP_SUBTREE;
                // We found a zip, we shouldn't look at it's unzipped version.
                if (!dir.equals(root) && findSiblingZip(dir) != null) return FileVisitResult.SKIP_SUBTREE;
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                // Just visit the files and add if they're plugin zips.
                if (zipFilter.accept(file.toFile())) {
                    paths.add(file);
                }
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFileFailed(Path file, IOException exc) {
                // Unreadable entries are logged and the walk continues, so one bad file does not
                // stop discovery.
                log.error("Couldn't process potential plugin file " + file, exc);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException exc) {
                if (exc != null) {
                    log.error("Couldn't process potential plugin directory " + dir, exc);
                }
                return FileVisitResult.CONTINUE;
            }
        });

        return paths;
    }

    @Override
    public boolean deletePluginPath(Path pluginPath) {
        // Paths outside the plugins root are never deleted.
        if (!pluginPath.startsWith(pluginsRoot)) {
            // protect from deleting other locations (perhaps in classpath)
            return false;
        }

        if (!hasManifest(pluginPath)) {
            // this is not a plugin!
            return false;
        }

        Path siblingZip = findSiblingZip(pluginPath);
        // Only plugins that came from a zip are deleted; without the zip the plugin would be
        // expanded again on the next scan.
        if (siblingZip == null) {
            return false;
        }

        // The zip goes first, so a failed directory delete still leaves nothing to re-expand.
        FileUtils.optimisticDelete(siblingZip);

        try {
            FileUtils.delete(pluginPath);
            return true;
        } catch (IOException e) {
            log.error("Failed to delete a plugin " + pluginPath, e);
            return false;
        }
    }

    /**
     * Returns the sibling of the provided directory that is named after it plus .zip and matches the {@link #zipFilter plugin zip criteria}.
     * Will NOT return the directory itself even if it matches the plugin.
     * Will return null in case of any error.
     */
    private static Path findSiblingZip(Path dir) {
        Path parent = dir.getParent();
        if (parent == null) {
            return null;
        }
        try (var listSiblings = Files.list(parent)) {
            return listSiblings
                    // shallow filter by name
                    .filter(p -> p.getFileName().toString().equalsIgnoreCase(dir.getFileName().toString() + ".zip"))
                    // deep filter using the same filter that is used in getPluginPaths method
                    .filter(p -> zipFilter.accept(p.toFile()))
                    .findFirst()
                    .orElse(null);
        } catch (Exception e) {
            log.warn("Failed to test whether a directory " + dir + " has a sibling that is a zip.", e);
            return null;
        }
    }

    public RecursivePluginRepository(Path pluginsRoot) {
        this.pluginsRoot = pluginsRoot;
    }

}
