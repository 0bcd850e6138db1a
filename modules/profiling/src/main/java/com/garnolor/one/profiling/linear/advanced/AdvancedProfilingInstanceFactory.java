/*
 * Turns a configured advanced profiling step into a runnable profiling instance. create first
 * builds the linear profiling parameters through createParams. createParams joins the feature
 * parameters, which createFeatureParams converts from the step's GUI entries, with the global
 * parameters from createGlobalParams. create then builds a record profiling from those parameters
 * and a context over the input record format. A result outputter is added only when an output
 * endpoint is given, and everything, including the step's output file settings, goes into one
 * ProfilingInstance.
 */
package com.garnolor.one.profiling.linear.advanced;

import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.elements.data.flow.IQueueInputEndpoint;
import com.garnolor.dqc.model.elements.data.flow.IQueueOutputEndpoint;
import com.garnolor.dqc.model.elements.data.flow.QueueBatcher;
import com.garnolor.dqc.model.environment.IAlgorithmContext;
import com.garnolor.dqc.resources.local.IFileSystem;
import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.InputColumnResolver;
import com.garnolor.one.profiling.linear.InputColumnResolver.InputColumn;
import com.garnolor.one.profiling.linear.LinearProfilingFactory;
import com.garnolor.one.profiling.linear.ProfilingInstance;
import com.garnolor.one.profiling.linear.ResultOutputter;
import com.garnolor.one.profiling.linear.advanced.params.GuiNamedParams;
import com.garnolor.one.profiling.linear.advanced.params.ParamsContext;
import com.garnolor.one.profiling.linear.advanced.params.global.CustomDomain;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams.NamedParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingGlobalParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;
import com.garnolor.one.profiling.linear.flow.LinearRecordProfiling;
import com.garnolor.one.profiling.linear.simple.params.global.flow.NestedFlowParams;
import com.garnolor.one.profiling.linear.simple.params.global.sampling.SamplingParams;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.experimental.UtilityClass;

/**
 * Factory class for (advanced) profiling instances.
 */
@UtilityClass
public class AdvancedProfilingInstanceFactory {

    /**
     * The step supplies every configuration value read below. When outEp is null no outputter is
     * built and the instance receives null for it.
     */
    public static ProfilingInstance create(IQueueOutputEndpoint inEp, IQueueInputEndpoint outEp,
                                           AdvancedProfilingStep step, IAlgorithmContext context) {
        // The same params object later drives the outputter's input column resolution, so the
        // profiled features and the output columns come from one source.
        LinearProfilingParams params = createParams(
                step.getParams(), step.getDefaultLocale(), step.getMasks(), step.getCustomDomains(),
                step.getSamplingParams(), step.getNestedFlowParams(), step.getIn().getRecordFormat()
        );

        // Pairs the input record format, which is also used to build the feature params, with the
        // process context of the running algorithm.
        LinearProfilingContext profilingContext = new LinearProfilingContext(
                step.getIn().getRecordFormat(), context.getProcessContext()
        );

        // create profiling
        LinearProfilingFactory profilingFactory = new LinearProfilingFactory();
        LinearRecordProfiling profiling = profilingFactory.createRecordProfiling(params, profilingContext);

        // create outputter if relevant
        IFileSystem fileSystem = context.getProcessContext().getFileSystem();
        ResultOutputter outputter = null;
        // Without an output queue, column resolution, the output format lookup and the batcher are
        // all skipped.
        if (outEp != null) {
            List<InputColumn> inputColumns = InputColumnResolver.resolve(params);
            IRecordFormat format = step.getOut().getRecordFormat();
            // Results are written through a batcher over outEp built with the fixed constant 20,
            // not with a step setting.
            QueueBatcher batcher = new QueueBatcher(outEp, 20);
            // The sources-with-result flag is passed both here and to the instance itself.
            outputter = new ResultOutputter(inputColumns, format, batcher, step.isOutputSourcesWithResult());
        }
        return new ProfilingInstance(
                inEp,
                outputter,
                fileSystem,
                params,
                profiling,
                step.getResultOutputFile(),
                step.getParamsOutputFile(),
                step.getParamsGraphOutputFile(),
                step.isOutputSourcesWithResult()
        );
    }

    /**
     * Returns {@link LinearProfilingParams} for the given step. {@link GuiNamedParams} are converted into the proper
     * feature {@link NamedParams}.
     *
     * @return linear profiling parameters
     */
    private static LinearProfilingParams createParams(GuiNamedParams[] guiParams,
                                                      String defaultLocale,
                                                      MaskCfg[] masks,
                                                      CustomDomain[] customDomains,
                                                      SamplingParams samplingParams,
                                                      NestedFlowParams nestedFlowParams,
                                                      IRecordFormat recordFormat) {
        // Feature params are built first, in the same order as the step's GUI entries.
        List<NamedParams> namedParams = createFeatureParams(guiParams, masks, customDomains, recordFormat);
        LinearProfilingFeatureParams profilingFeatureParams = new LinearProfilingFeatureParams(namedParams);

        LinearProfilingGlobalParams profilingGlobalParams = createGlobalParams(
                defaultLocale, samplingParams, nestedFlowParams
        );

        // Combines both halves; neither is null here, though the sampling and nested flow parts
        // inside the global params may be.
        return new LinearProfilingParams(profilingFeatureParams, profilingGlobalParams);
    }

    /**
     * Converts {@link GuiNamedParams} to proper {@link NamedParams}.
     */
    private static List<NamedParams> createFeatureParams(GuiNamedParams[] guiParams,
                                                         MaskCfg[] masks,
                                                         CustomDomain[] customDomains,
                                                         IRecordFormat recordFormat) {
        // One context is shared by all entries, so each conversion sees the record format and can
        // look up masks and custom domains by name.
        ParamsContext paramsContext = new ParamsContext(recordFormat, masks, customDomains);
        // An empty array, which is the step's default, yields an empty feature list.
        return Arrays.stream(guiParams)
                .map(p -> p.toParams(paramsContext))
                .collect(Collectors.toList());
    }

    /**
     * Absent sampling or nested flow settings become null in the global params, and the default
     * locale is passed through unchanged even when null.
     */
    private static LinearProfilingGlobalParams createGlobalParams(String defaultLocale,
                                                                  SamplingParams samplingParams,
                                                                  NestedFlowParams nestedFlowParams) {

        return LinearProfilingGlobalParams.builder()
                .samplingMethod(samplingParams != null ? samplingParams.toSamplingMethodParams() : null)
                .nestedFlowParams(nestedFlowParams != null ? nestedFlowParams.toNestedFlowParams() : null)
                .defaultLocale(defaultLocale)
                .build();
    }
}
