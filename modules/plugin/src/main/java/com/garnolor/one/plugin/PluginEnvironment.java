/*
 * Builds a separate Spring environment for one plugin out of the core environment.
 * registerPropertySources walks the core's property sources in order and re-adds each one wrapped
 * in a filter. FilteredPluginPropertySource maps plain names to this plugin's prefixed form and
 * hides other plugins' keys. FilteredPluginEnumerablePropertySource adds filtered name listing on
 * top of it, and FilteredSystemEnvironmentPropertySource keeps the system-environment type around
 * that. Random-backed and attached configuration-property sources are handled separately, and a
 * highest-precedence source supplies plugin-id.
 */
package com.garnolor.one.plugin;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.source.ConfigurationPropertySources;
import org.springframework.core.env.AbstractEnvironment;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.env.SystemEnvironmentPropertySource;

public class PluginEnvironment extends AbstractEnvironment {

    private static final Logger log = LoggerFactory.getLogger(PluginEnvironment.class);

    /**
     * Property sources are registered before profiles and the conversion service are copied, so
     * the plugin resolves profiles and converts values the same way the core does.
     */
    public PluginEnvironment(String pluginId, ConfigurableEnvironment environment) {
        registerPropertySources(pluginId, environment);

        setActiveProfiles(environment.getActiveProfiles());
        setDefaultProfiles(environment.getDefaultProfiles());
        setConversionService(environment.getConversionService());
    }

    private void registerPropertySources(String pluginId, ConfigurableEnvironment environment) {
        // Each source is appended with addLast, so the core's precedence order carries over
        // unchanged to the plugin.
        for (PropertySource<?> propertySource : environment.getPropertySources()) {
            var fpps = new FilteredPluginPropertySource(pluginId, propertySource);
            PropertySource<?> filteredSource;
            // The core's attached configurationProperties source adapts the core's own sources, so
            // it is not copied; attach adds an equivalent one built over this environment's
            // filtered sources instead.
            if (ConfigurationPropertySources.isAttachedConfigurationPropertySource(propertySource)) {
                ConfigurationPropertySources.attach(this);
                continue;
            } else if (propertySource.getSource() instanceof Random || propertySource.getSource() instanceof PropertySource && ((PropertySource<?>) propertySource.getSource()).getSource() instanceof Random) {
                getPropertySources().addLast(propertySource);
                continue;
            } else if (FilteredPluginEnumerablePropertySource.isFullEnumerable(propertySource)) {
                var fpeps = new FilteredPluginEnumerablePropertySource(fpps);
                if (propertySource instanceof SystemEnvironmentPropertySource) {
                    filteredSource = new FilteredSystemEnvironmentPropertySource(fpeps);
                } else {
                    filteredSource = fpeps;
                }
            } else {
                // Sources that cannot be listed only get filtered lookups.
                filteredSource = fpps;
            }
            getPropertySources().addLast(filteredSource);
        }
        // Added first, so plugin-id resolves to this plugin's id ahead of any core source.
        getPropertySources().addFirst(new MapPropertySource("Defines plugin-id", Map.of("plugin-id", pluginId)));
    }

    /**
     * Resolves names against one core source on behalf of one plugin; the kind of prefix (dotted
     * or underscored) is fixed by the wrapped source's type.
     */
    private static class FilteredPluginPropertySource extends PropertySource {
        private final String pluginId;
        private final PropertySource propertySource;
        private final PluginUtils.PropertyName propertyName;

        public FilteredPluginPropertySource(String pluginId, PropertySource propertySource) {
            super(propertySource.getName(), propertySource);
            this.pluginId = pluginId;
            this.propertySource = propertySource;
            this.propertyName = propertySource instanceof SystemEnvironmentPropertySource
                    ? PluginUtils.PropertyName.ENV
                    : PluginUtils.PropertyName.PROPERTY;
        }

        @Override
        public Object getProperty(String name) {
            String prefixedName;
            // Example for plugin id my-plugin: asking for plugin.my-plugin.foo or for foo both end
            // with prefixedName plugin.my-plugin.foo and name foo.
            if (propertyName.belongsToPlugin(pluginId, name)) {
                prefixedName = name;
                // We have our name prefixed, so destructure it
                name = propertyName.stripPluginName(pluginId, name);
            } else {
                // Our name is not prefixed, so prefix it
                prefixedName = propertyName.prefixPluginName(pluginId, name);
            }
            // A name that still starts with plugin. after stripping, such as plugin.other.x, is
            // hidden; so is plugin.my-plugin.plugin.x.
            if (propertyName.belongsToPlugin(name)) {
                // Is another plugin, do not return it
                return null;
            }
            // The plugin-specific key wins over the plain key when both exist.
            if (propertySource.containsProperty(prefixedName)) {
                return propertySource.getProperty(prefixedName);
            }
            return propertySource.getProperty(name);
        }

        @Override
        public boolean containsProperty(String name) {
            String prefixedName;
            if (propertyName.belongsToPlugin(pluginId, name)) {
                prefixedName = name;
                // We have our name prefixed, so destructure it
                name = propertyName.stripPluginName(pluginId, name);
            } else {
                // Our name is not prefixed, so prefix it
                prefixedName = propertyName.prefixPluginName(pluginId, name);
            }
            if (propertyName.belongsToPlugin(name)) {
                // Is another plugin, should no be visible here
                return false;
            }
            // Same resolution as getProperty, so both methods agree on what is visible.
            return propertySource.containsProperty(prefixedName) || propertySource.containsProperty(name);
        }

        public String getPluginId() {
            return pluginId;
        }

        public PropertySource getPropertySource() {
            return propertySource;
        }

        public PluginUtils.PropertyName getPropertyName() {
            return propertyName;
        }
    }

    private static class FilteredPluginEnumerablePropertySource extends EnumerablePropertySource {
        private final FilteredPluginPropertySource propertySource;

        public FilteredPluginEnumerablePropertySource(FilteredPluginPropertySource propertySource) {
            super(propertySource.getName());
            this.propertySource = propertySource;
        }

        @Override
        public String[] getPropertyNames() {
            // Own keys are listed without their prefix, other plugins' keys are dropped and the
            // rest pass through; distinct collapses foo and plugin.my-plugin.foo into one foo.
            return Arrays.stream(((EnumerablePropertySource) propertySource.getPropertySource()).getPropertyNames())
                    .flatMap(p -> standardizePropertyName(p).stream())
                    .distinct()
                    .toArray(String[]::new);
        }

        private Optional<String> standardizePropertyName(String property) {
            if (propertySource.getPropertyName().belongsToPlugin(property)) {
                if (propertySource.getPropertyName().belongsToPlugin(propertySource.getPluginId(), property)) {
                    return Optional.of(propertySource.getPropertyName().stripPluginName(propertySource.getPluginId(), property));
                }
                // When different plugin, filter out
                return Optional.empty();
            }
            return Optional.of(property);
        }

        @Override
        public Object getProperty(String name) {
            return propertySource.getProperty(name);
        }

        @Override
        public boolean containsProperty(String name) {
            return propertySource.containsProperty(name);
        }

        /**
         * True only if the outer source is enumerable and, when the innermost source wraps a Map,
         * that map answers size() without throwing.
         */
        static boolean isFullEnumerable(PropertySource<?> source) {
            PropertySource<?> rootSource = unwrapSource(source);
            if (rootSource.getSource() instanceof Map) {
                try {
                    // Some maps cannot be enumerated and throw on access
                    Map rootMap = (Map) rootSource.getSource();
                    // size() is called only as a probe; UnsupportedOperationException marks a map
                    // that cannot be listed.
                    rootMap.size();
                } catch (UnsupportedOperationException ex) {
                    return false;
                }
            }
            return source instanceof EnumerablePropertySource;
        }

        private static PropertySource<?> unwrapSource(PropertySource<?> source) {
            while (source.getSource() instanceof PropertySource) {
                source = (PropertySource<?>) source.getSource();
            }
            return source;
        }
    }

    /**
     * Subclasses SystemEnvironmentPropertySource only for its type; the three lookups are
     * delegated to the filtered source, and the empty map passed to super is not consulted by
     * them.
     */
    private static class FilteredSystemEnvironmentPropertySource extends SystemEnvironmentPropertySource {

        private final FilteredPluginEnumerablePropertySource propertySource;

        public FilteredSystemEnvironmentPropertySource(FilteredPluginEnumerablePropertySource propertySource) {
            super(propertySource.getName(), Map.of());
            this.propertySource = propertySource;
        }

        @Override
        public Object getProperty(String name) {
            return propertySource.getProperty(name);
        }

        @Override
        public boolean containsProperty(String name) {
            return propertySource.containsProperty(name);
        }

        @Override
        public String[] getPropertyNames() {
            return propertySource.getPropertyNames();
        }
    }
}
