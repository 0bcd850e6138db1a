/*
 * Static helpers that add a one-entry fallback property, spring.config.name or test.name, to a
 * Spring environment by appending a MapPropertySource with a fixed source name.
 */
package com.garnolor.one.metadata.core.config;

import java.util.Map;

import lombok.experimental.UtilityClass;

import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

@UtilityClass
public final class EnvironmentUtils {

    /**
     * Property key for the Spring config name.
     */
    private static final String CONFIG_NAME_PROPERTY = "spring.config.name";

    /**
     * Property key for the test name.
     */
    private static final String TEST_NAME_PROPERTY = "test.name";

    public static void addConfigNameProperty(ConfigurableEnvironment env, String configNameProperty) {
        // addLast gives this source the lowest precedence, so any other source that defines
        // spring.config.name wins; a null argument fails in Map.of with a NullPointerException.
        env.getPropertySources().addLast(new MapPropertySource("defaultConfigName", Map.of(CONFIG_NAME_PROPERTY, configNameProperty)));
    }

    public static void addTestNameProperty(ConfigurableEnvironment env, String testName) {
        env.getPropertySources().addLast(new MapPropertySource("defaultTestName", Map.of(TEST_NAME_PROPERTY, testName)));
    }
}
