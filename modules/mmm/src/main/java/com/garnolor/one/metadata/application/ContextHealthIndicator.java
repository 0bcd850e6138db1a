/*
 * Actuator health check: reports UP with the context's startup time when ApplicationContextHolder
 * currently holds a context, and OUT_OF_SERVICE when it holds none.
 */
package com.garnolor.one.metadata.application;

import com.garnolor.one.metadata.bootstrap.ApplicationContextHolder;

import java.time.Instant;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.actuate.health.Health;
import org.springframework.boot.actuate.health.HealthIndicator;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component("contextHealthIndicator")
public class ContextHealthIndicator implements HealthIndicator {

    private final ApplicationContextHolder applicationContextHolder;

    @Override
    public Health health() {
        ApplicationContext context = applicationContextHolder.getContext();

        if (context != null) {
            return Health
                    .up()
                    .withDetail("startupDate", Instant.ofEpochMilli(context.getStartupDate()))
                    .build();
        } else {
            return Health.outOfService().build();

        }
    }
}
