/*
 * Loads a model config from a file, resolving each include name as a file in that file's
 * directory.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.config.ReaderMmdModelConfigLoader.ReadersProvider;

import java.io.File;

import lombok.AllArgsConstructor;

/**
 * Provides configuration from the main {@link File}.
 */
@AllArgsConstructor
public class FileMmdModelConfigLoader implements MmdModelConfigLoader {

    private final File mmdFile;
    private final DbVersionLayer dbVersionLayer;

    @Override
    public MmdModelConfig loadModelConfig() {
        // A missing include file gives a null reader, reported as "Could not find"; a missing main
        // file throws IllegalStateException naming its path.
        ReadersProvider readersProvider = ReadersProvider.fromFiles(n -> new File(mmdFile.getParentFile(), n), () -> mmdFile);
        return new ReaderMmdModelConfigLoader(readersProvider, dbVersionLayer).loadModelConfig();
    }

}
