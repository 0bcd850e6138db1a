/*
 * Loads a model config from a main stream plus named include streams, adapting both to readers and
 * delegating to ReaderMmdModelConfigLoader.
 */
package com.garnolor.one.metadata.mmd.impl.data.config;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.config.ReaderMmdModelConfigLoader.ReadersProvider;

import java.io.InputStream;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;

/**
 * Provides configuration from the main {@link InputStream}.
 */
@AllArgsConstructor
public class InputStreamMmdModelConfigLoader implements MmdModelConfigLoader {

    private final ReadersProvider readersProvider;
    private final DbVersionLayer dbVersionLayer;

    /**
     * The suppliers run only when loadModelConfig is called; the include function may return null
     * for a missing name, but a null main stream throws IllegalStateException.
     */
    public InputStreamMmdModelConfigLoader(
        Function<String, InputStream> includeStreamsProvider, Supplier<InputStream> inputStreamSupplier,
        DbVersionLayer dbVersionLayer
    ) {
        this(ReadersProvider.fromStreams(includeStreamsProvider, inputStreamSupplier), dbVersionLayer);
    }

    @Override
    public MmdModelConfig loadModelConfig() {
        return new ReaderMmdModelConfigLoader(readersProvider, dbVersionLayer).loadModelConfig();
    }
}
