/*
 * Central configuration of the core context: imports the core, build-info, server, monitoring,
 * active-users and performance configurations, scans its own package and binds ImportConfig
 * properties. It defines the plugin manager, which requires the configured plugin path to be an
 * existing directory, and the TestDataImporter, which lives in the model scope and exists only
 * once the application level is at least AVAILABLE. AdditionalSpi declares OkHttpClient,
 * MeterRegistry and HttpClientRegister bean types.
 */
package com.garnolor.one.metadata.application;

import com.garnolor.lib.http.spring.HttpClientRegister;
import com.garnolor.one.lock.LockRegistry;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.concurrentusers.ActiveUsersConfiguration;
import com.garnolor.one.metadata.core.config.BuildInfoProperties;
import com.garnolor.one.metadata.core.config.CoreConfiguration;
import com.garnolor.one.metadata.core.config.MetadataCoreFiles;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.impl.SystemEventHandlerRegistry;
import com.garnolor.one.metadata.db.impl.tables.TableActionProviderFactory;
import com.garnolor.one.metadata.impl.core.engine.MdEngine;
import com.garnolor.one.metadata.monitoring.MonitoringConfiguration;
import com.garnolor.one.metadata.performance.PerformanceConfiguration;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.scope.ModelScope;
import com.garnolor.one.metadata.testimport.ImportConfig;
import com.garnolor.one.plugin.AdditionalSpi;
import com.garnolor.one.plugin.SpringPluginManager;

import io.micrometer.core.instrument.MeterRegistry;

import java.io.File;
import java.nio.file.Path;

import okhttp3.OkHttpClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Lazy;

@Import({CoreConfiguration.class, BuildInfoProperties.class, MetadataServerConfiguration.class,
        MonitoringConfiguration.class, ActiveUsersConfiguration.class, PerformanceConfiguration.class})
@Configuration
@ComponentScan
@AdditionalSpi(beans = {OkHttpClient.class, MeterRegistry.class, HttpClientRegister.class})
@EnableConfigurationProperties({ImportConfig.class})
public class CoreApplication {

    @Bean
    public SpringPluginManager pluginManager(@Value("${garnolor.path.plugin}") String pluginPath, ApplicationEventPublisher eventPublisher) {
        // A missing path or a path to a regular file, such as a single jar, makes bean creation
        // and so context startup fail with IllegalArgumentException.
        boolean isDirectory = new File(pluginPath).isDirectory();
        if (!isDirectory) {
            throw new IllegalArgumentException(String.format("The plugin directory %s does not exist.", pluginPath));
        } else {
            return new SpringPluginManager(Path.of(pluginPath), eventPublisher);
        }
    }

    @Bean
    @ModelScope
    @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.AVAILABLE)
    @Lazy(false)
    public TestDataImporter importer(MetadataCoreFiles coreFiles, MdEngine engine, DbSource dbSource,
                                     TableActionProviderFactory tableActionProvider,
                                     ApplicationEventPublisher applicationEventPublisher, LockRegistry lockRegistry,
                                     ImportConfig importConfig, SystemEventHandlerRegistry systemEventPublisher) {
        // Only the factory's default table action is passed on, so every import directory uses it;
        // a null basic-data directory makes the importer skip its work, a null demo directory is
        // just left out.
        return new TestDataImporter(coreFiles.getLoadDirBasicData(), coreFiles.getLoadDirDemoData(), engine, dbSource,
                tableActionProvider.getDefaultAction(), applicationEventPublisher, lockRegistry, importConfig,
                systemEventPublisher);
    }

}
