/*
 * Reports model health to the actuator endpoint by reading the shared MmdModelState. An available
 * model is UP, with a status of READONLY or UP depending on the read-only flag, and an unavailable
 * model is OUT_OF_SERVICE with status RELOADING. Each response also carries the last model
 * version.
 */
package com.garnolor.one.metadata.health;

import com.garnolor.one.metadata.bootstrap.MmdModelState;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.actuate.health.Health;
import org.springframework.boot.actuate.health.HealthIndicator;
import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component("model")
public class ModelHealthIndicator implements HealthIndicator {

    private static final String MODEL_STATUS = "modelStatus";
    private static final String MODEL_VERSION = "modelVersion";

    private final MmdModelState modelState;

    @Override
    public Health health() {
        // Read-only is checked first, because an available read-only model would otherwise match
        // the plain available branch and be reported as UP.
        if (modelState.isModelReadOnly() && modelState.isModelAvailable()) {
            return Health.up()
                    .withDetail(MODEL_STATUS, "READONLY")
                    .withDetail(MODEL_VERSION, modelState.getLastMmdModelVersion())
                    .build();
        } else if (modelState.isModelAvailable()) {
            return Health.up()
                    .withDetail(MODEL_STATUS, "UP")
                    .withDetail(MODEL_VERSION, modelState.getLastMmdModelVersion())
                    .build();
        } else {
            return Health.outOfService()
                    .withDetail(MODEL_STATUS, "RELOADING")
                    .withDetail(MODEL_VERSION, modelState.getLastMmdModelVersion())
                    .build();
        }
    }
}
