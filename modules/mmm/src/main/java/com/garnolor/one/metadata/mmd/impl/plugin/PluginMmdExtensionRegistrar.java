/*
 * Base for plugin-supplied MMD extensions: each subclass constructor builds a class-loader
 * resource loader named after the plugin id plus an optional suffix. When asked, it registers one
 * extension under that loader's name. The extension's applicability check demands every required
 * node name in the base model, and its extension step delegates to the loader with the version
 * layer passed at registration. Upgrade commands are also delegated to the loader, which receives
 * this class's logger.
 */
package com.garnolor.one.metadata.mmd.impl.plugin;

import com.garnolor.one.metadata.core.config.extension.MmdConfigExtension;
import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.ClassloaderMmdExtensionResourceLoader;
import com.garnolor.one.metadata.plugin.MddPlugin;

import java.util.Set;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.pf4j.Extension;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Slf4j
@Extension // marks this as a plugin, i.e., loaded by PF4J
@Component // marks this as a Spring Bean, i.e., subject for dependency injection
@Order(1)
public abstract class PluginMmdExtensionRegistrar implements MmdExtensionRegistrar {
    private final String pluginId;
    public final Set<String> requiredNodeNames;

    @Getter
    private final ClassloaderMmdExtensionResourceLoader loader;

    protected PluginMmdExtensionRegistrar(MddPlugin plugin, String path, Set<String> requiredNodeNames) {
        // Passes an empty suffix, so the loader is named by the bare plugin id.
        this(plugin, path, requiredNodeNames, "");
    }

    protected PluginMmdExtensionRegistrar(MddPlugin plugin, String path, Set<String> requiredNodeNames, String extensionName) {
        this.pluginId = plugin.getPluginId();
        this.requiredNodeNames = requiredNodeNames;
        // The loader name is the plugin id followed by the suffix, e.g. id "a" and suffix "-b"
        // give "a-b".
        this.loader = new ClassloaderMmdExtensionResourceLoader(plugin.getPluginId() + extensionName, path, plugin.getClass());
    }

    @Override
    public void registerMmdExtensions(MmdExtensionRegistry registry, DbVersionLayer dbVersionLayer) {
        registry.registerMmdExtension(loader.getName(), new MmdConfigExtension() {
            @Override
            public boolean isApplicableTo(MmdModelConfig baseConfig) {
                // Stops at the first missing node, logging a warning and returning false; an empty
                // required set makes the extension apply to any model.
                for (String requiredNodeName : requiredNodeNames) {
                    if (!baseConfig.getNodes().containsKey(requiredNodeName)) {
                        log.warn("No '{}' node was found in the model; skipping extension from {} from plugin {}", requiredNodeName, getName(), pluginId);
                        return false;
                    }
                }

                return true;
            }

            @Override
            public MmdModelConfig extendMmdConfig(MmdModelConfig coreMmdModel) {
                return loader.extendMmdConfig(coreMmdModel, dbVersionLayer);
            }
        });
    }

    @Override
    public void registerUpgradeCommands(MmdExtensionRegistry registry, DbVersionLayer dbVersionLayer) {
        loader.registerUpgradeCommands(registry, dbVersionLayer, log);
    }
}
