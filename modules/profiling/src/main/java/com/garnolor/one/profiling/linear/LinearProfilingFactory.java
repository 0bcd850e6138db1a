/*
 * Builds a record-level profiling from profiling params and a context. createRecordProfiling gets
 * a graph factory from the provider and takes its preprocessors. It then has create pick a nested
 * or simple profiling, depending on whether the global params carry nested flow params, and
 * combines that profiling with the preprocessors. Last, it adds a sampling layer when a global
 * sampling method is set. Both helper factories are created once per instance and reused on every
 * call.
 */
package com.garnolor.one.profiling.linear;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingGlobalParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.common.processing.ProcessingGraphFactoryProvider;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;
import com.garnolor.one.profiling.linear.flow.LinearProfiling;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;
import com.garnolor.one.profiling.linear.flow.LinearRecordProfiling;
import com.garnolor.one.profiling.linear.flow.LinearRecordProfilingImpl;
import com.garnolor.one.profiling.linear.flow.nested.LinearNestedProfilingFactory;
import com.garnolor.one.profiling.linear.flow.nested.NestedFlowParams;
import com.garnolor.one.profiling.linear.flow.sampling.LinearSamplingProfiling;
import com.garnolor.one.profiling.linear.flow.sampling.SamplingMethodParams;
import com.garnolor.one.profiling.linear.flow.sampling.SamplingStrategy;
import com.garnolor.one.profiling.linear.flow.sampling.strategy.SamplingStrategyFactory;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingWrap;

import java.util.List;

/**
 * Factory for {@link LinearProfiling} and {@link LinearRecordProfiling}
 */
public class LinearProfilingFactory {
  private final ProcessingGraphFactoryProvider graphFactoryProvider;
  private final LinearNestedProfilingFactory nestedProfilingFactory;

  public LinearProfilingFactory() {
    this.graphFactoryProvider = new ProcessingGraphFactoryProvider();
    this.nestedProfilingFactory = new LinearNestedProfilingFactory();
  }

  /**
   * Create new instance of {@link LinearRecordProfiling} with given {@code params} and {@code profilingContext}.
   *
   * @param params profiling params.
   * @param profilingContext profiling context.
   * @return resulting {@link LinearRecordProfiling}
   */
  public LinearRecordProfiling createRecordProfiling(LinearProfilingParams params, LinearProfilingContext profilingContext) {
    // One graph factory serves both the preprocessor list and the profiling built in create, so
    // both come from the same params and context.
    LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory graphFactory =
        graphFactoryProvider.createGraphFactory(params, profilingContext);
    // Preprocessors are created eagerly, before the profiling itself is built.
    List<LinearProfilingPreprocessor> preprocessors = graphFactory.getOrCreatePreprocessors();

    LinearProfilingGlobalParams globalParams = params.getGlobalParams();

    LinearProfiling profiling = create(globalParams, graphFactory, profilingContext);

    // This base record profiling is returned unchanged when no global sampling method is
    // configured.
    LinearRecordProfiling recordProfiling = new LinearRecordProfilingImpl(profiling, preprocessors);

    // Apply global sampling
    SamplingMethodParams globalSamplingParams = globalParams.getSamplingMethod();
    // Sampling wraps the already assembled record profiling, so it becomes the outermost layer; a
    // null sampling method leaves the record profiling unwrapped.
    if (globalSamplingParams != null) {
      SamplingStrategy samplingStrategy = SamplingStrategyFactory.createStrategy(globalSamplingParams);
      recordProfiling = new LinearSamplingProfiling(recordProfiling, samplingStrategy);
    }
    return recordProfiling;
  }

  /**
   * The choice rests only on whether the nested flow params are null: if present, the nested
   * factory builds the profiling from the shared graph factory; otherwise the graph factory goes
   * into a simple wrap.
   */
  private LinearProfiling create(LinearProfilingGlobalParams globalParams,
                                 LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory graphFactory,
                                 LinearProfilingContext profilingContext) {
    NestedFlowParams nestedFlowParams = globalParams.getNestedFlowParams();
    if (nestedFlowParams != null) {
      return nestedProfilingFactory.createNestedProfiling(nestedFlowParams, graphFactory, profilingContext);
    } else {
      return new LinearSimpleProfilingWrap(graphFactory);
    }
  }

}
