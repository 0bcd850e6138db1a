/*
 * Value holder (Lombok @Value: final fields, getters, all-args constructor) for the record format,
 * masks and custom domains that GUI entries consult while converting to feature params.
 */
package com.garnolor.one.profiling.linear.advanced.params;

import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.advanced.params.global.CustomDomain;

import java.util.Arrays;
import java.util.Objects;

import lombok.Value;

/**
 * Context for profiling parameters.
 */
@Value
public class ParamsContext {

    IRecordFormat recordFormat;
    MaskCfg[] masks;
    CustomDomain[] customDomains;

    /**
     * Returns a mask with the given name or null.
     */
    public MaskCfg getMask(String maskName) {
        // Linear scan that returns the first mask whose name equals maskName. With duplicate names
        // the earlier mask wins, and Objects.equals lets a null maskName match a mask with a null
        // name.
        return Arrays.stream(masks)
                .filter(m -> Objects.equals(m.getName(), maskName))
                .findFirst()
                .orElse(null);
    }

    /**
     * Same lookup for custom domains: first match by name, or null.
     */
    public CustomDomain getCustomDomain(String domainName) {
        return Arrays.stream(customDomains)
                .filter(m -> Objects.equals(m.getName(), domainName))
                .findFirst()
                .orElse(null);
    }

}
