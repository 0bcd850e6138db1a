/*
 * Holds profiling results keyed by parameter name, together with the graph that produced them.
 * Lombok makes both fields final, but `addResult` writes into the map, so the map given to the
 * constructor must be modifiable.
 */
package com.garnolor.one.profiling.linear.flow.simple;

import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;

import java.util.Map;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Value;

@Value
@AllArgsConstructor
@Getter
public class LinearSimpleProfilingResults implements LinearProfilingResults {

    Map<ParamName, ProfilingResult> resultsByName;
    LinearProfilingProcessingGraph graph;

    /**
     * A second result for a name that is already present replaces the earlier one.
     */
    public void addResult(ParamName name, ProfilingResult result) {
        resultsByName.put(name, result);
    }

    /**
     * Returns empty when the name has no result or when the stored result is not an instance of
     * `requiredClass`; otherwise it returns the result cast to that type.
     */
    public <T> Optional<T> getResult(ParamName name, Class<T> requiredClass) {
        ProfilingResult result = resultsByName.get(name);
        return Optional.ofNullable(result)
                .filter(requiredClass::isInstance)
                .map(requiredClass::cast);
    }

}
