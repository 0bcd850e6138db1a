/*
 * Entry point that starts a non-web bootstrap Spring context, passes it with the command-line
 * arguments to ManagementServerApplication, and then starts the ApplicationContextRestartService
 * bean taken from that context. The arguments stay in the public static args field so they remain
 * readable after main returns. If any step after the bootstrap context is up throws, the context
 * is closed and the failure is logged, not rethrown; a failure while building the bootstrap
 * context itself is outside the try and escapes main.
 */
package com.garnolor.one.metadata;

import com.garnolor.lib.logging.context.LoggingContext;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.bootstrap.ApplicationContextRestartService;
import com.garnolor.one.metadata.bootstrap.BootstrapApplication;
import com.garnolor.one.metadata.management.ManagementServerApplication;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

@Slf4j
public class MetadataServerApplication {

    public static String[] args;

    public static void main(String[] args) {
        // Forces the logging classes to load and run their static initializers before any Spring
        // code logs.
        init(LoggingContext.class, SemanticLoggerFactory.class);

        MetadataServerApplication.args = args;
        ConfigurableApplicationContext bootstrapContext = runBootstrapContext(args);
        try {
            ManagementServerApplication.run(bootstrapContext, MetadataServerApplication.args);
            var contextRestartService = bootstrapContext.getBean(ApplicationContextRestartService.class);
            contextRestartService.start();
            log.info("MMM service started successfully.");
        } catch (Exception e) {
            try {
                // Errors while closing are swallowed so that the original startup exception is the
                // one logged.
                bootstrapContext.close();
            } catch (Exception ignored) {
                // NOP
            }
            log.error("Could not start MMM service.", e);
        }
    }

    private static ConfigurableApplicationContext runBootstrapContext(String[] args) {
        return new SpringApplicationBuilder(BootstrapApplication.class)
                .main(MetadataServerApplication.class)
                .web(WebApplicationType.NONE)
                .listeners(new ConfigureEnvironmentListener())
                .run(args);
    }

    @SneakyThrows
    private static void init(Class<?>... classes) {
        for (Class<?> aClass : classes) {
            // Class.forName with one argument initializes the class; a ClassNotFoundException
            // escapes unchecked through @SneakyThrows.
            Class.forName(aClass.getCanonicalName());
        }
    }

}
