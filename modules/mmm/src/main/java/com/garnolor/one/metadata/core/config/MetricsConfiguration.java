package com.garnolor.one.metadata.core.config;

import com.garnolor.one.metadata.metrics.HealthCheckMetrics;
import com.garnolor.one.plugin.AdditionalSpi;

import io.micrometer.core.instrument.MeterRegistry;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

// Exposes MeterRegistry as an additional SPI bean and imports the health check metrics
@AdditionalSpi(beans = {MeterRegistry.class})
@Import(HealthCheckMetrics.class)
@Configuration
public class MetricsConfiguration {
}
