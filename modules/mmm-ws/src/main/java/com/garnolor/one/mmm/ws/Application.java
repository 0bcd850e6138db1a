/*
 * Boots the Spring application. main first forces two logging classes to load, then builds and
 * runs the Spring context from a lambda wrapped in an AppContextAwareRunnable. Component scanning
 * covers this package and the plugin webprovider package. The bean methods wire a PluginManager
 * for the configured plugin directory and a PluginStarter built from a SpringPluginManager and the
 * same context.
 */
package com.garnolor.one.mmm.ws;

import com.garnolor.lib.logging.context.LoggingContext;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.lib.plugin.webprovider.PluginManager;
import com.garnolor.lib.plugin.webprovider.PluginStarter;
import com.garnolor.lib.threadutil.contextaware.AppContextAwareRunnable;
import com.garnolor.one.plugin.SpringPluginManager;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

@SpringBootApplication
@EnableConfigurationProperties
@ComponentScan(basePackages = {"com.garnolor.lib.plugin.webprovider", "com.garnolor.one.mmm.ws"})
public class Application {

    public static void main(String[] args) {
        // This runs before the context is built, so the static initializers of both classes have
        // already run when the Spring application starts.
        init(LoggingContext.class, SemanticLoggerFactory.class);

        AppContextAwareRunnable runnable = new AppContextAwareRunnable(() -> new SpringApplicationBuilder(Application.class).run(args));
        runnable.run();
    }

    /**
     * Loads the given classes so that their static initialization runs before the application starts.
     */
    @SneakyThrows
    private static void init(Class<?>... classes) {
        for (Class<?> aClass : classes) {
            // Class.forName with one argument also initializes the class. A failure is rethrown
            // unchecked through @SneakyThrows and propagates out of main.
            Class.forName(aClass.getCanonicalName());
        }
    }

    @Bean
    PluginManager pluginManager(@Value("${garnolor.path.plugin}") String pluginDir, ApplicationContext applicationContext) {
        // The plugin directory comes from the garnolor.path.plugin property. The context is passed
        // both to the constructor and again through setApplicationContext.
        PluginManager pluginManager = new PluginManager(pluginDir, applicationContext);
        pluginManager.setApplicationContext(applicationContext);
        return pluginManager;
    }

    @Bean
    PluginStarter pluginStarter(SpringPluginManager pluginManager, ApplicationContext applicationContext) {
        return new PluginStarter(pluginManager, applicationContext);
    }
}
