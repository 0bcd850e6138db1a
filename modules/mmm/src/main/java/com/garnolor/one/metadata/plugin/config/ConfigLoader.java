/*
 * Reads a named JSON file from the core config directory into an instance of the given class,
 * using the relaxed JSON mapper.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.one.metadata.core.config.MetadataCoreFiles;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;

import java.io.IOException;
import java.nio.file.Paths;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ConfigLoader {

	private final MetadataCoreFiles metadataCoreFiles;

	public <T> T loadConfiguration(String configFile, Class<T> configClass) {
		var configurationFile = Paths.get(metadataCoreFiles.getConfigDir().getAbsolutePath(), configFile).toFile();
		// A missing file and an unparsable one both surface as IllegalStateException; only the
		// IOException's message is kept, not the exception itself as the cause.
		if (!configurationFile.exists()) {
			throw new IllegalStateException("Configuration file " + configFile + " doesn't exist.");
		}
		try {
			return MmdObjectMapper.relaxedJsonMapper().readValue(configurationFile, configClass);
		}
		catch (IOException e) {
			throw new IllegalStateException("Wrong format of " + configFile + " file. Reason: " + e.getMessage());
		}
	}
}
