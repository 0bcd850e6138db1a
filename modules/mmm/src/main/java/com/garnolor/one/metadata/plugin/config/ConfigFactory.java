/*
 * Builds configurations for the plugin described by the injected ConfiguredPluginInfo by
 * delegating to GroupConfigurationFactory. It caches the results by model version in two
 * synchronized LRU maps, one for group configurations and one for default configurations. A model
 * whose version is 0 skips the cache, so each call with such a model builds a new object.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.plugin.ConfiguredPluginInfo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ConfigFactory {

	/**
	 * Keyed by model version; with maxEntries 3, storing a fourth version evicts the least
	 * recently accessed one.
	 */
	private final Map<Long, GroupConfiguration<?>> groupConfigurations = Collections.synchronizedMap(createLRUMap(3));
	private final Map<Long, Object> defaultConfigurations = Collections.synchronizedMap(createLRUMap(3));
	private final ConfiguredPluginInfo pluginInfo;

	@SuppressWarnings("unchecked")
	public <T> GroupConfiguration<T> createGroupConfiguration(IMmdModel model) {
		var modelVersion = model.getVersion();
		Function<Long, ? extends GroupConfiguration<T>> mapperFnc = version -> (GroupConfiguration<T>) GroupConfigurationFactory
				.create(pluginInfo.getConfigClass(), model, pluginInfo.getPluginId());
		if (modelVersion == 0) {
			return mapperFnc.apply(modelVersion);
		}
		// computeIfAbsent on the synchronized wrapper holds the map's lock while the factory runs,
		// so concurrent callers for the same version wait instead of building twice.
		return (GroupConfiguration<T>) groupConfigurations.computeIfAbsent(modelVersion, mapperFnc);
	}

	@SuppressWarnings("unchecked")
	public <T> T createDefaultConfiguration(IMmdModel model) {
		var modelVersion = model.getVersion();
		Function<Long, T> mapperFnc = m -> (T) GroupConfigurationFactory.createDefault(pluginInfo.getConfigClass(), model,
				pluginInfo.getPluginId());
		if (modelVersion == 0) {
			return mapperFnc.apply(modelVersion);
		}
		return (T) defaultConfigurations.computeIfAbsent(model.getVersion(), mapperFnc);
	}

	// access-ordered map that drops the least recently used entry once maxEntries is exceeded
	public static <K, V> Map<K, V> createLRUMap(int maxEntries) {
		return new LinkedHashMap<>(maxEntries + 1, 1f, true) {
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				return size() > maxEntries;
			}
		};
	}

}
