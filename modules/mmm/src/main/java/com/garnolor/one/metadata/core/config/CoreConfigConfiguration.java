/*
 * Registers the core metadata configuration beans. The coreFiles bean is built from the etc
 * directory and the bound MetadataCoreProperties, the ConfigLoader reads from it, and a third bean
 * holds the bootstrap flags. The files and loader beans are also marked @Spi, and StandardFolders
 * is listed as an additional SPI bean.
 */
package com.garnolor.one.metadata.core.config;

import com.garnolor.lib.path.StandardFolders;
import com.garnolor.one.metadata.plugin.config.ConfigLoader;
import com.garnolor.one.plugin.AdditionalSpi;
import com.garnolor.one.plugin.Spi;

import java.io.File;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Slf4j
@Configuration
@EnableConfigurationProperties(MetadataCoreProperties.class)
@AdditionalSpi(beans = StandardFolders.class)
public class CoreConfigConfiguration {

  /**
   * Config directory comes from the garnolor.path.etc property, which has no default, so startup
   * fails when it is unset.
   */
  @Spi
  @Bean
  MetadataCoreFiles coreFiles(
      @Value("${garnolor.path.etc}") File configDir, MetadataCoreProperties metadataCoreProperties) {
    MetadataCoreFiles files = new MetadataCoreFiles(configDir, metadataCoreProperties);
    // The string form of the files object is logged at debug level when the bean is created.
    log.debug(files.toString());
    return files;
  }

  @Spi
  @Bean
  public ConfigLoader configLoader(MetadataCoreFiles metadataCoreFiles) {
    // This takes the coreFiles bean, so the loader works from the same config directory and
    // properties.
    return new ConfigLoader(metadataCoreFiles);
  }

  @Bean
  public MmdBootstrapConfiguration bootstrapConfiguration(
      @Value("${garnolor.one.mmm.bootstrap.from-file-only:false}") boolean fromFileOnly,
      @Value("${garnolor.one.mmm.tests.simplified-bootstrap:false}") boolean simplifiedBootstrap) {
    // Both flags default to false when their properties are unset, so each is off unless set
    // explicitly.
    return new MmdBootstrapConfiguration(fromFileOnly, simplifiedBootstrap);
  }
}
