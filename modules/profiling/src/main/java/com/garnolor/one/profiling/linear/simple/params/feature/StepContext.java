/*
 * Immutable Lombok value holding the mask configs and domain params a Provider needs to build
 * creators that depend on configuration.
 */
package com.garnolor.one.profiling.linear.simple.params.feature;

import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.simple.params.global.domain.DomainParams;

import lombok.Value;

@Value
public class StepContext {
    /**
     * Available mask params defined in {@link com.garnolor.dqc.tasks.profiling.config.MaskCfg}
     */
    MaskCfg[] maskParams;
    /**
     * Used only by the domain analysis creator in the built-in provider.
     */
    DomainParams domainParams;
}
