/*
 * Couples the plugin manager to the Spring context when the application level is at least
 * MMD_MODEL. Plugins start on ApplicationStartedEvent instead of in start(), stop through
 * SmartLifecycle stop(), and after each ModelRefreshedEvent the plugin ids the model requires are
 * compared with those started. isRunning reflects whether any plugin is started, which decides
 * whether Spring calls stop at shutdown.
 */
package com.garnolor.one.metadata.application;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.logger.ApplicationLogger;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelRefreshedEvent;
import com.garnolor.one.plugin.SpringPluginManager;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.pf4j.PluginWrapper;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.SmartLifecycle;
import org.springframework.context.event.EventListener;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
@RequiredArgsConstructor
@Slf4j
public class PluginStarter implements SmartLifecycle {

    private final SpringPluginManager pluginManager;

    private final IMmdModel mmdModel;

    private final ApplicationLogger applicationLogger;

    @Override
    public int getPhase() {
        // Phase 10: stopped before lifecycle beans in lower phases.
        return 10;
    }

    @Override
    public void start() {
        // Plugins are started in init() on ApplicationStartedEvent
    }

    @Order(10)
    @EventListener(ApplicationStartedEvent.class)
    public void init() {
        try {
            applicationLogger.log("Starting plugins");
            pluginManager.start();
            applicationLogger.log("Plugins started");
        } catch (Exception e) {
            // The failure is recorded in the application log and rethrown, so it propagates out of
            // the event listener.
            applicationLogger.log("Could not start all plugins: " + e.getMessage());
            throw e;
        }
    }

    @EventListener(ModelRefreshedEvent.class)
    public void checkPlugins() {
        log.debug("Checking whether all plugins are available.");
        Set<String> modelPlugins = new HashSet<>(mmdModel.getAllPlugins());
        Set<String> startedPlugins = pluginManager.getStartedPlugins().stream().map(PluginWrapper::getPluginId).collect(Collectors.toSet());
        // Set difference, e.g. model plugins {a,b,c} minus started {a,c} leaves {b}, which is
        // logged as missing.
        modelPlugins.removeAll(startedPlugins);

        if (!modelPlugins.isEmpty()) {
            log.warn("Plugins missing: {}", modelPlugins);
        } else {
            log.debug("All plugins are available.");
        }
    }

    @Override
    public void stop() {
        log.debug("Stopping plugins");
        pluginManager.stop();
        log.debug("Plugins stopped");
    }

    @Override
    public boolean isRunning() {
        return !pluginManager.getStartedPlugins().isEmpty();
    }
}
