/*
 * Starts every loaded plugin once the Spring application has started, and reports the plugins
 * through the actuator info endpoint. The started-event listener wraps the plugin manager's start
 * between start and finish debug log entries. The info contributor reads the same manager's plugin
 * list each time info is requested.
 */
package com.garnolor.one.onecfg.server;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.plugin.SpringPluginManager;

import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.pf4j.PluginDescriptor;
import org.pf4j.PluginWrapper;
import org.springframework.boot.actuate.info.Info;
import org.springframework.boot.actuate.info.InfoContributor;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class PluginStarter implements InfoContributor {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PluginStarter.class);
    private final SpringPluginManager pluginManager;

    /**
     * Runs on ApplicationStartedEvent, after the context has been refreshed. Order(10) places it
     * among other listeners of that event, with lower values running first.
     */
    @EventListener(ApplicationStartedEvent.class)
    @Order(10)
    public void init() {
        log.actionId("plugins").start().debug();
        pluginManager.start();
        log.actionId("plugins").finish().debug();
    }


    @Override
    public void contribute(Info.Builder builder) {
        // Builds a map keyed by plugin id whose values hold the version, provider and description.
        // Collectors.toMap throws on a repeated id and Map.of throws on a null value, so each
        // descriptor must supply all three and ids must be unique.
        builder.withDetail("plugins",
                pluginManager.getPlugins().stream().map(PluginWrapper::getDescriptor)
                        .collect(Collectors.toMap(
                                PluginDescriptor::getPluginId,
                                p -> Map.of("version", p.getVersion(), "provider", p.getProvider(), "description", p.getPluginDescription())
                        ))
        );
    }
}
