/*
 * On each ModelRefreshedEvent, walks the health contributor registry and registers one Micrometer
 * gauge per contributor that is a HealthIndicator, named METRICS_NAME and tagged with the
 * contributor's name plus the fixed DEPENDER tag. Each time a gauge is sampled it calls health()
 * on its indicator and turns the status code into a number via healthToNumber, so the metric
 * follows the live health state rather than a snapshot taken at registration.
 */
package com.garnolor.one.metadata.metrics;

import com.garnolor.one.metadata.scope.ModelRefreshedEvent;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Tag;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.boot.actuate.health.Health;
import org.springframework.boot.actuate.health.HealthContributor;
import org.springframework.boot.actuate.health.HealthContributorRegistry;
import org.springframework.boot.actuate.health.HealthIndicator;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * Converts health checks into {@link io.micrometer.core.instrument.Gauge}.
 */
@Component
@ConditionalOnProperty("garnolor.one.mmm.health-checks.expose-as-metrics")
@AllArgsConstructor
public class HealthCheckMetrics {

    public static final String METRICS_NAME = "garnolor.one.dependency.health";
    public static final String TAG_DEPENDENCY = "dependency";
    /**
     * use hardcoded tag value
     */
    public static final Tag DEPENDER = Tag.of("depender", "mmm-be");

    private final HealthContributorRegistry healthContributorRegistry;
    private final MeterRegistry meterRegistry;

    @SuppressWarnings("java:S3864")
    @EventListener(ModelRefreshedEvent.class)
    public void register() {
        // Contributors that are not plain HealthIndicator instances get no gauge.
        healthContributorRegistry.forEach(contributor -> {
            final HealthContributor healthContributor = contributor.getContributor();
            if (healthContributor instanceof HealthIndicator) {
                HealthIndicator healthIndicator = (HealthIndicator) healthContributor;
                List<Tag> tags = List.of(
                        Tag.of(TAG_DEPENDENCY, contributor.getName()),
                        DEPENDER);

                // The indicator is passed as the gauge's state object, but the lambda ignores its
                // argument and calls health() on the captured indicator on every sample.
                meterRegistry.gauge(
                        METRICS_NAME,
                        tags,
                        healthIndicator,
                        checks -> healthToNumber(healthIndicator.health()));
            }
        });
    }

    @SuppressWarnings("java:MissingSwitchDefault")
    private int healthToNumber(Health health) {
        // Status codes map as UP 0, DOWN 1, OUT_OF_SERVICE 2 and UNKNOWN 3; any other code, such
        // as a custom status, falls through the switch to 4.
        switch (health.getStatus().getCode()) {
            case "UP":
                return 0;
            case "DOWN":
                return 1;
            case "OUT_OF_SERVICE":
                return 2;
            case "UNKNOWN":
                return 3;
        }
        return 4;
    }
}
