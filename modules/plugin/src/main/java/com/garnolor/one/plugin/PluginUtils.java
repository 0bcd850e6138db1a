/*
 * Builds and recognises the prefixes that scope property names to the core or to a plugin.
 * PropertyName holds two naming schemes, dotted property names and underscored
 * environment-variable names. The static helpers use the dotted one, while PluginEnvironment uses
 * both.
 */
package com.garnolor.one.plugin;

/**
 * Utility class for plugin-related tasks.
 */
public final class PluginUtils {

    private static final String CORE_PREFIX = "core.";

    public static String prefixPluginName(String pluginId, String name) {
        return PropertyName.PROPERTY.prefixPluginName(pluginId, name);
    }

    public static String prefixCoreName(String name) {
        return CORE_PREFIX + name;
    }

    public static boolean belongsToPlugin(String name) {
        return PropertyName.PROPERTY.belongsToPlugin(name);
    }

    public static boolean belongsToCore(String name) {
        return name.startsWith(CORE_PREFIX);
    }

    /**
     * Throws so that even reflective construction fails.
     */
    private PluginUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * For plugin id my-plugin, PROPERTY gives plugin. and plugin.my-plugin., while ENV gives
     * PLUGIN_ and PLUGIN_MYPLUGIN_.
     */
    enum PropertyName {
        PROPERTY {
            private static final String PLUGIN_PREFIX = "plugin";
            private static final String DELIMITER = ".";

            @Override
            protected String getPrefix() {
                return PLUGIN_PREFIX + DELIMITER;
            }

            @Override
            protected String getPrefix(String pluginId) {
                return getPrefix() + pluginId + DELIMITER;
            }
        },
        ENV {
            private static final String PLUGIN_PREFIX = "PLUGIN";
            private static final String DELIMITER = "_";

            @Override
            protected String getPrefix() {
                return PLUGIN_PREFIX + DELIMITER;
            }

            @Override
            protected String getPrefix(String pluginId) {
                // Hyphens are dropped and letters upper-cased, so ids a-b and ab share one prefix.
                return getPrefix() + pluginId.replace("-", "").toUpperCase() + DELIMITER;
            }
        };

        abstract String getPrefix();

        abstract String getPrefix(String pluginId);

        public String prefixPluginName(String pluginId, String name) {
            return getPrefix(pluginId) + name;
        }

        /**
         * Only removes as many characters as the prefix has, without checking them; callers test
         * belongsToPlugin(pluginId, name) first.
         */
        public String stripPluginName(String pluginId, String name) {
            return name.substring(getPrefix(pluginId).length());
        }

        /**
         * Matches any plugin's prefix, not only a given one.
         */
        public boolean belongsToPlugin(String name) {
            return name.startsWith(getPrefix());
        }

        public boolean belongsToPlugin(String pluginId, String name) {
            return name.startsWith(getPrefix(pluginId));
        }
    }
}
