/*
 * Carries the input record format and process context, plus a mutable string-keyed map of extra
 * values in which a missing key reads as null.
 */
package com.garnolor.one.profiling.linear.flow;

import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.environment.IProcessContext;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Lombok equality includes the value map, so two contexts are equal only when their stored values
 * match too.
 */
@RequiredArgsConstructor
@EqualsAndHashCode
public class LinearProfilingContext {

    @Getter
    private final IRecordFormat inputRecordFormat;
    @Getter
    private final IProcessContext processContext;
    private Map<String, Object> contextValues = new HashMap<>();

    public Object get(String key) {
        return contextValues.get(key);
    }

    public void put(String key, Object value) {
        contextValues.put(key, value);
    }
}
