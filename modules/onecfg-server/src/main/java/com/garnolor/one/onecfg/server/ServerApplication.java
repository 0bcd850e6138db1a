/*
 * Boots the Spring application and can restart it in place by closing the running context and
 * booting a new one with the original command-line arguments. main and restart share the static
 * context field, so restart requires main to have run first. The application excludes several
 * auto-configurations: websocket messaging and servlet, RestTemplate, Gson, JdbcTemplate and
 * GraphQL websocket. It enables scheduling and configuration-properties binding.
 */
package com.garnolor.one.onecfg.server;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;

import graphql.kickstart.spring.web.boot.GraphQLWebsocketAutoConfiguration;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.gson.GsonAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.web.client.RestTemplateAutoConfiguration;
import org.springframework.boot.autoconfigure.websocket.servlet.WebSocketMessagingAutoConfiguration;
import org.springframework.boot.autoconfigure.websocket.servlet.WebSocketServletAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.scheduling.annotation.EnableScheduling;

@EnableScheduling
@EnableConfigurationProperties
@SpringBootApplication(exclude = {
        WebSocketMessagingAutoConfiguration.class,
        WebSocketServletAutoConfiguration.class,
        RestTemplateAutoConfiguration.class,
        GsonAutoConfiguration.class,
        JdbcTemplateAutoConfiguration.class,
        GraphQLWebsocketAutoConfiguration.class
})
public class ServerApplication {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ServerApplication.class);

    // Holds the live context. main sets it and the restart thread replaces it, so each restart
    // starts from whichever context is current at that moment.
    private static ConfigurableApplicationContext context;

    public static void main(String[] args) {
        context = SpringApplication.run(ServerApplication.class, args);
    }

    public static void restart() {
        log.messageId("restarting").info();

        // The arguments are fetched before the context closes, because a closed context no longer
        // serves beans.
        ApplicationArguments args = context.getBean(ApplicationArguments.class);

        // Runs the close and the rerun on a separate thread named restartedMain, so restart
        // returns at once. setDaemon(false) keeps the JVM alive during the gap after the old
        // context's threads stop and before the new context starts.
        Thread thread = new Thread(() -> {
            context.close();
            context = SpringApplication.run(ServerApplication.class, args.getSourceArgs());
        },"restartedMain");

        thread.setDaemon(false);
        thread.start();
    }

}
