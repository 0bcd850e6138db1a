/*
 * Indexes each feature param's declared source by that param's name, so callers can look up which
 * named params feed a given one.
 */
package com.garnolor.one.profiling.linear.core.common;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class SourcesGraph {

  private final Map<ParamName, Sources.Source<ParamName>> sourceByTargetName;

  public static SourcesGraph create(List<LinearProfilingFeatureParams.NamedParams> allParams) {
    Map<ParamName, Sources.Source<ParamName>> sourceByTargetName = new HashMap<>();
    for (LinearProfilingFeatureParams.NamedParams params : allParams) {
      // Params that do not implement WithSourceParams get the shared empty source, so every listed
      // name maps to a source; a repeated name keeps the last entry.
      Sources.Source<ParamName> source = Sources.EmptySource.getInstance();
      if (params instanceof LinearProfilingFeatureParams.WithSourceParams) {
        source = ((LinearProfilingFeatureParams.WithSourceParams) params).getSource();
      }
      sourceByTargetName.put(params.getName(), source);
    }
    return new SourcesGraph(sourceByTargetName);
  }

  public Sources.Source<ParamName> getSource(ParamName paramName) {
    // Returns null for a name that was not in the list given to create.
    return sourceByTargetName.get(paramName);
  }
}
