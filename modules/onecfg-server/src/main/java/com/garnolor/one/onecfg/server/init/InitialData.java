/*
 * Ensures modules are populated each time the application starts. Any exception from that step is
 * logged as a warning, so startup continues instead of failing.
 */
package com.garnolor.one.onecfg.server.init;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.services.deployments.ModuleService;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class InitialData implements ApplicationRunner {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(InitialData.class);

    private final ModuleService moduleService;

    @Override
    public void run(ApplicationArguments args) {
        try {
            moduleService.populateModulesIfEmpty();
        } catch (Exception ex) {
            // Catching every Exception keeps a module-population error from aborting application
            // startup.
            log.eventId("initial-data").throwable(ex).warn();
        }
    }

    public InitialData(final ModuleService moduleService) {
        this.moduleService = moduleService;
    }
}
