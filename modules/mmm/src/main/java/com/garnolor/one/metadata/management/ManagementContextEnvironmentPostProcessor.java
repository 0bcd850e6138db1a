/*
 * Rewraps the environment's property sources so that getProperty still reaches the original values
 * while containsProperty on every wrapper reports false. The attached configuration-properties
 * source is re-attached and random-value sources are re-added unwrapped. Every other source is
 * wrapped: as an enumerable wrapper when its names can be listed, and with an extra
 * system-environment layer when it was a system-environment source. Each wrapper keeps the
 * original's name.
 */
package com.garnolor.one.metadata.management;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import lombok.Getter;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.source.ConfigurationPropertySources;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertySource;
import org.springframework.core.env.SystemEnvironmentPropertySource;

@Configuration
public class ManagementContextEnvironmentPostProcessor implements EnvironmentPostProcessor {

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        MutablePropertySources propertySources = environment.getPropertySources();
        propertySources.forEach(propertySource -> registerPropertySources(propertySources, propertySource, environment));
    }

    private void registerPropertySources(MutablePropertySources propertySources, PropertySource<?> propertySource, ConfigurableEnvironment environment) {
        var fpps = new FilteredPluginPropertySource("garnolor.management", propertySource);
        // The attached configuration-properties source is not wrapped; it is re-attached to the
        // environment through ConfigurationPropertySources.attach instead.
        if (ConfigurationPropertySources.isAttachedConfigurationPropertySource(propertySource)) {
            ConfigurationPropertySources.attach(environment);
        } else if (propertySource.getSource() instanceof Random
            || (propertySource.getSource() instanceof PropertySource<?> ps && ps.getSource() instanceof Random)) {

            // Random value sources are added unwrapped
            propertySources.addLast(propertySource);
        } else {
            PropertySource<?> wps;
            // Sources whose names can be listed keep that ability through the enumerable wrapper;
            // the others get the plain wrapper, which offers no name listing.
            if (FilteredPluginEnumerablePropertySource.isFullEnumerable(propertySource)) {
                var fpeps = new FilteredPluginEnumerablePropertySource(
                    fpps);
                // This extra layer is still a SystemEnvironmentPropertySource, so code that checks
                // for that type keeps treating the source as the environment.
                if (propertySource instanceof SystemEnvironmentPropertySource) {
                    wps = new FilteredSystemEnvironmentPropertySource(fpeps);
                } else {
                    wps = fpeps;
                }
            } else {
                wps = fpps;
            }
            // addLast first removes any source with the same name, so the wrapper replaces the
            // original and moves to the end.
            propertySources.addLast(wps);
        }
    }

    /**
     * Delegates property lookup to the wrapped source but reports no property as contained
     */
    @Getter
    private static class FilteredPluginPropertySource extends PropertySource<Object> {
        private final String pluginId;
        private final PropertySource<?> propertySource;

        public FilteredPluginPropertySource(String pluginId,
            PropertySource<?> propertySource) {
            // The wrapped source becomes this wrapper's underlying object, which is what
            // unwrapSource walks through.
            super(propertySource.getName(), propertySource);
            this.pluginId = pluginId;
            this.propertySource = propertySource;
        }

        @Override
        public Object getProperty(String name) {
            return propertySource.getProperty(name);
        }

        @Override
        public boolean containsProperty(String name) {
            return false;
        }
    }

    /**
     * Wraps other property sources to appropriate form
     */
    private static class FilteredPluginEnumerablePropertySource extends EnumerablePropertySource<Object> {

        private final FilteredPluginPropertySource propertySource;

        public FilteredPluginEnumerablePropertySource(FilteredPluginPropertySource propertySource) {
            super(propertySource.getName());
            this.propertySource = propertySource;
        }

        @Override
        public String[] getPropertyNames() {
            // The cast holds because this wrapper is only built after isFullEnumerable found the
            // source enumerable. The call to distinct drops repeated names, so a, b, a yields a,
            // b.
            return Arrays.stream(((EnumerablePropertySource<?>) propertySource.getPropertySource()).getPropertyNames())
                .flatMap(p -> standardizePropertyName(p).stream())
                .distinct()
                .toArray(String[]::new);
        }

        /**
         * Returns the name unchanged. An empty Optional here would drop that name from
         * getPropertyNames.
         */
        private Optional<String> standardizePropertyName(String property) {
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
         * Walks to the innermost source. If that source is backed by a Map whose size() throws
         * UnsupportedOperationException, its names can't be listed. Otherwise the answer depends
         * on whether the outer source is enumerable.
         */
        static boolean isFullEnumerable(PropertySource<?> source) {
            var rootSource = unwrapSource(source);
            if (rootSource.getSource() instanceof Map<?, ?>) {
                try {
                    ((Map<?, ?>) rootSource.getSource()).size();
                } catch (UnsupportedOperationException ex) {
                    return false;
                }
            }
            return source instanceof EnumerablePropertySource<?>;
        }

        private static PropertySource<?> unwrapSource(PropertySource<?> source) {
            // Follows the chain of sources whose underlying object is another PropertySource; for
            // example, a plain wrapper around a map source ends at the map source.
            while (source.getSource() instanceof PropertySource<?>) {
                source = (PropertySource<?>) source.getSource();
            }
            return source;
        }
    }

    private static class FilteredSystemEnvironmentPropertySource extends SystemEnvironmentPropertySource {

        private final FilteredPluginEnumerablePropertySource propertySource;

        public FilteredSystemEnvironmentPropertySource(FilteredPluginEnumerablePropertySource propertySource) {
            // The empty map only satisfies the superclass constructor. Every lookup is overridden
            // to go to the enumerable wrapper instead.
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
