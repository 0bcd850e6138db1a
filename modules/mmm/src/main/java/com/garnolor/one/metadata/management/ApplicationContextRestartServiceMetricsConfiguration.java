/*
 * Publishes two gauges that share one meter name and differ only by a "type" tag, one reading the
 * restart service's startup level and one its current level. Spring calls the autowired method
 * once with the service and registry, and each helper call registers one gauge.
 */
package com.garnolor.one.metadata.management;

import com.garnolor.one.metadata.bootstrap.ApplicationContextRestartService;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.metrics.MmmMetrics;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Tag;

import java.util.List;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the application level metric with tags for the startup ({@code startup}) and current ({@code real})
 * levels of the application.
 */
@Configuration(proxyBeanMethods = false)
public class ApplicationContextRestartServiceMetricsConfiguration {

    private static final String APPLICATION_LEVEL_METRIC = MmmMetrics.meterName("core.level");

    private static final String METRIC_TYPE = "type";

    /**
     * Zero is free to mean "no level" because real levels are reported as ordinal plus one.
     */
    private static final int APP_NOT_STARTED_LEVEL = 0;

    @Autowired
    void bindServiceToRegistry(ApplicationContextRestartService service, MeterRegistry registry) {
        addLevelMetrics(service, registry, "startup", ApplicationContextRestartService::getStartupLevel);
        addLevelMetrics(service, registry, "real", ApplicationContextRestartService::getCurrentLevel);
    }

    private void addLevelMetrics(ApplicationContextRestartService service, MeterRegistry registry, String type, Function<ApplicationContextRestartService, CoreApplicationLevel> mapper) {
        // The service is the gauge's state object, and the lambda maps it to a number each time
        // the registry samples the gauge.
        registry.gauge(APPLICATION_LEVEL_METRIC,
                List.of(Tag.of(METRIC_TYPE, type)),
                service,
                it -> {
                    CoreApplicationLevel level = mapper.apply(it);
                    // For example, the first enum constant (ordinal 0) reports 1, while a null
                    // level reports 0.
                    return level != null ? level.ordinal() + 1 : APP_NOT_STARTED_LEVEL;
                }
        );
    }
}
