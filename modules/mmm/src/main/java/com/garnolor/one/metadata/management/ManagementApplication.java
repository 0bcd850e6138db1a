/*
 * Configuration for the management context: it scans its own package for components and imports
 * the management and monitoring configurations.
 */
package com.garnolor.one.metadata.management;

import com.garnolor.one.metadata.monitoring.MonitoringConfiguration;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@ComponentScan
@Import({ ManagementConfiguration.class, MonitoringConfiguration.class })
public class ManagementApplication {

}
