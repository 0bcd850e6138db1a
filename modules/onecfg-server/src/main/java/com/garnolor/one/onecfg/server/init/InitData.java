/*
 * Seeds the database at startup from an init-data.yml file in the configured storage path. When
 * the file exists, it first ensures modules are populated and then imports the file, but only if
 * the environment, local file system and constant tables are all empty. Otherwise, and also when
 * the file is missing, it only logs why nothing was imported. Repeated starts therefore do not
 * import the file again once any of those tables holds data.
 */
package com.garnolor.one.onecfg.server.init;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.services.backup.ImportService;
import com.garnolor.one.onecfg.server.services.deployments.EnvironmentRepository;
import com.garnolor.one.onecfg.server.services.deployments.ModuleService;
import com.garnolor.one.onecfg.server.services.filesystem.LocalFileSystemRepository;
import com.garnolor.one.onecfg.server.services.property.ConstantRepository;

import java.util.stream.IntStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

@Component
public class InitData implements ApplicationRunner {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(InitData.class);

    private final ModuleService moduleService;
    private final ImportService importService;

    @Autowired
    EnvironmentRepository environmentRepository;

    @Autowired
    LocalFileSystemRepository localFileSystemRepository;

    @Autowired
    ConstantRepository constantRepository;

    /**
     * Resolved from the garnolor.path.storage property as a filesystem resource; it may point to a
     * file that does not exist.
     */
    private final Resource initFile;

    public InitData(ModuleService moduleService, ImportService importService, @Value("file:${garnolor.path.storage}/init-data.yml") Resource initFile) {
        this.moduleService = moduleService;
        this.importService = importService;
        this.initFile = initFile;
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        if (initFile.exists()) {
            // Modules are populated before the emptiness check, and that check does not count
            // module rows.
            moduleService.populateModulesIfEmpty();
            // Counts of 0, 0 and 0 sum to 0 and trigger the import; counts such as 2, 0 and 0 skip
            // it.
            if (IntStream.of(environmentRepository.totalCount(),
                    localFileSystemRepository.totalCount(),
                    constantRepository.totalCount())
                    .sum() == 0) {
                // Requires the resource to resolve to a real file, since getFile is used instead
                // of an input stream.
                importService.importFrom(initFile.getFile());
            } else {
                log.messageId("initData-import-skipped")
                        .param("reason", "database is not empty")
                        .info();
            }
        } else {
            log
                    .messageId("initData")
                    .param("file", "does not exists")
                    .param("initFile", initFile.getURL().toString())
                    .info();
        }
    }
}
