/*
 * Turns the configured names from MetadataCoreProperties into files under a configuration
 * directory when constructed. Required JSON files must exist, or the constructor throws
 * IllegalArgumentException; optional JSON files and data directories become null when absent. Each
 * name may be absolute or relative to the directory, and JSON names are tried bare first and then
 * with each extension.
 */
package com.garnolor.one.metadata.core.config;

import java.io.File;
import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Getter;
import lombok.SneakyThrows;
import lombok.ToString;

/**
 * Files needed to configure the metadata core, resolved within the configuration directory.
 */
@Getter
@ToString
public class MetadataCoreFiles {
    @Deprecated
    private final File configDir;
    private final File mmdFile;
    @Nullable
    private final File permissionFile;
    @Nullable
    private final File rootRoleMappingsFile;
    @Nullable
    private final File workflowsFile;
    /**
     * Null when not configured or when the path is not an existing directory.
     */
    private final File loadDirBasicData;
    private final File loadDirDemoData;
    private final File searchFile;

    MetadataCoreFiles(File configDir, MetadataCoreProperties properties) {
        this.configDir = configDir;
        mmdFile = resolveJson(configDir, properties.getMmdFile());
        permissionFile = resolveJsonOptional(configDir, properties.getPermissionFile());
        rootRoleMappingsFile = resolveJsonOptional(configDir, properties.getRootRoleMappingsFile());
        workflowsFile = resolveJsonOptional(configDir, properties.getWorkflowsFile());
        searchFile = resolveJson(configDir, properties.getSearchFile());
        // The data directories are optional, so a missing or non-directory path leaves the field
        // null instead of failing construction.
        loadDirBasicData = resolveOptionalDir(configDir, properties.getLoadDirBasicData());
        loadDirDemoData = resolveOptionalDir(configDir, properties.getLoadDirDemoData());
    }

    @SneakyThrows
    private Optional<File> findFile(File context, String fileName) {
        // Absolute names are used as given; relative ones are resolved against the context and
        // made canonical, which can throw IOException, rethrown unchecked through SneakyThrows.
        File fileNameFile = new File(fileName);
        File file = fileNameFile.isAbsolute()
                ? fileNameFile
                : new File(context, fileName).getAbsoluteFile().getCanonicalFile();
        if (file.exists()) {
            return Optional.of(file);
        }
        return Optional.empty();
    }

    /**
     * Builds the error text; for the relative name mmd with suffixes it reads: The file 'mmd' with
     * optional suffixes [.json5, .json] does not exist within directory '<context path>'.
     */
    private String reportNotFound(@Nullable File context, @Nonnull String fileOrDir, @Nonnull String fileName, String... suffixes) {
        boolean absolute = new File(fileName).isAbsolute();
        StringBuilder sb = new StringBuilder("The ");
        if (absolute) {
            sb.append("absolute ");
        }
        sb.append(fileOrDir).append(" '").append(fileName).append("'");
        if (suffixes.length > 0) {
            sb.append(" with optional suffixes ").append(Arrays.toString(suffixes));

        }
        sb.append(" does not exist");
        if (!absolute && context != null) {
            sb.append(" within directory '").append(context.getAbsolutePath()).append("'");
        }
        sb.append(".");
        return sb.toString();
    }

    private File resolveOptionalDir(File context, String fileName) {
        if (fileName == null) {
            return null;
        }
        return findFile(context, fileName)
                .filter(File::isDirectory)
                .orElse(null);
    }

    private File resolveFile(File context, String fileName, boolean optional, String... suffixes) {
        // The bare name is tried first, then each suffix in order, so for mmd the candidates are
        // mmd, mmd.json5 and mmd.json; the first existing regular file wins.
        Optional<File> optionalFile = Stream.concat(Stream.of(""), Stream.of(suffixes))
                .flatMap(suffix -> findFile(context, fileName + suffix).stream())
                .filter(File::isFile)
                .findFirst();
        if (optionalFile.isPresent()) {
            return optionalFile.get();
        }
        // A missing optional file yields null instead of an error.
        if (optional) {
            return null;
        }
        throw new IllegalArgumentException(reportNotFound(context, "file", fileName, suffixes));
    }

    private File resolveJson(File context, String fileName) {
        return resolveFile(context, fileName, false, ".json5", ".json");
    }

    private File resolveJsonOptional(File context, String fileName) {
        return resolveFile(context, fileName, true, ".json5", ".json");
    }

}
