/*
 * Spring configuration, conditional on an application level of at least MD_MODEL, that imports
 * PluginShapeRegistrar. It wires one ConfigFactory and one PluginBeanPostProcessor from the
 * ConfiguredPluginInfo bean. The post-processor receives that same factory instance, so both share
 * its version caches.
 */
package com.garnolor.one.metadata.plugin.config;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.plugin.ConfiguredPluginInfo;
import com.garnolor.one.metadata.plugin.PluginShapeRegistrar;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import(PluginShapeRegistrar.class)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
public class ConfiguredPluginConfiguration {

	@Bean
	ConfigFactory configFactory(ConfiguredPluginInfo pluginInfo) {
		return new ConfigFactory(pluginInfo);
	}

	@Bean
	PluginBeanPostProcessor pluginBeanPostProcessor(ConfiguredPluginInfo pluginInfo, ConfigFactory configFactory) {
		return new PluginBeanPostProcessor(pluginInfo, configFactory);
	}

}
