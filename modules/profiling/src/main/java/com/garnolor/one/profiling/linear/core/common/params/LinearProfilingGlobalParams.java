/*
 * Immutable global settings for a profiling run, built through a Lombok builder;
 * LinearProfilingFactory treats a null nested flow or sampling method as absent.
 */
package com.garnolor.one.profiling.linear.core.common.params;

import com.garnolor.one.profiling.linear.flow.nested.NestedFlowParams;
import com.garnolor.one.profiling.linear.flow.sampling.SamplingMethodParams;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
@AllArgsConstructor
public class LinearProfilingGlobalParams {

  public interface GlobalParams {
  }

  /**
   * The builder sets en_US whenever no locale is given.
   */
  @Builder.Default
  String defaultLocale = "en_US";

  NestedFlowParams nestedFlowParams;

  SamplingMethodParams samplingMethod;

}
