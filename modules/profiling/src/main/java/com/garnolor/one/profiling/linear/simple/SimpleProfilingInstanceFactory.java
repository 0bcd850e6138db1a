/*
 * Builds a runnable profiling instance from a simple profiling step. create first converts the
 * step's columns, masks, domain, sampling, nested-flow and locale settings into
 * LinearProfilingParams. Each column becomes one source parameter plus whatever statistic
 * parameters the loaded creators add, all collected in one map keyed by parameter name. Those
 * parameters then drive the record profiling built by LinearProfilingFactory and, when an output
 * queue exists, a ResultOutputter that writes results in the step's output format.
 */
package com.garnolor.one.profiling.linear.simple;

import com.garnolor.dqc.expressions.model.elements.Literal;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.elements.data.flow.IQueueInputEndpoint;
import com.garnolor.dqc.model.elements.data.flow.IQueueOutputEndpoint;
import com.garnolor.dqc.model.elements.data.flow.QueueBatcher;
import com.garnolor.dqc.model.environment.IAlgorithmContext;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.dqc.resources.local.IFileSystem;
import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.InputColumnResolver;
import com.garnolor.one.profiling.linear.LinearProfilingFactory;
import com.garnolor.one.profiling.linear.ProfilingInstance;
import com.garnolor.one.profiling.linear.ResultOutputter;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingGlobalParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.expression.source.ColumnParams;
import com.garnolor.one.profiling.linear.expression.source.InputExpressionParams;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;
import com.garnolor.one.profiling.linear.flow.LinearRecordProfiling;
import com.garnolor.one.profiling.linear.simple.params.feature.ProfilingParamCreator;
import com.garnolor.one.profiling.linear.simple.params.feature.ProfilingParamCreatorProvidersLoader;
import com.garnolor.one.profiling.linear.simple.params.feature.StepContext;
import com.garnolor.one.profiling.linear.simple.params.global.domain.DomainParams;
import com.garnolor.one.profiling.linear.simple.params.global.flow.NestedFlowParams;
import com.garnolor.one.profiling.linear.simple.params.global.sampling.SamplingParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.experimental.UtilityClass;

/**
 * Factory for simple profiling.
 *
 * @see SimpleProfilingStep
 */
@UtilityClass
public class SimpleProfilingInstanceFactory {
    /**
     * Creates new instance of profiling step from parameters given in simple profiling format.
     *
     * @param inEp      input profiling queue. ProfilingInstance reads data from this queue.
     * @param outEp     output queue for the profiling output. May be null, in case output is not requested.
     * @param step      profiling step description
     * @param context   algorithm context
     * @return simple profiling instance
     */
    public ProfilingInstance create(IQueueOutputEndpoint inEp, IQueueInputEndpoint outEp, SimpleProfilingStep step, IAlgorithmContext context) {
        // The parameters are built once and shared by the profiling, the output column resolution
        // and the instance itself, so all three see the same set.
        LinearProfilingParams params = createParams(
                step.getColumns(),
                step.getDefaultLocale(),
                step.getMasks(),
                step.getDomainParams(),
                step.getSamplingParams(),
                step.getNestedFlowParams()
        );

        // The profiling works against the step's input record format, which is also used later to
        // resolve column types.
        LinearProfilingContext profilingContext = new LinearProfilingContext(step.getIn().getRecordFormat(), context.getProcessContext());
        LinearProfilingFactory profilingFactory = new LinearProfilingFactory();
        LinearRecordProfiling profiling = profilingFactory.createRecordProfiling(params, profilingContext);

        IFileSystem fileSystem = context.getProcessContext().getFileSystem();

        // Stays null when no output queue is connected, so the instance is then built without
        // queue output.
        ResultOutputter outputter = null;
        if(outEp != null) {
            // Output columns are derived from the same parameters the profiling uses, so the
            // output matches what is computed.
            List<InputColumnResolver.InputColumn> inputColumns = InputColumnResolver.resolve(params);
            IRecordFormat format = step.getOut().getRecordFormat();
            QueueBatcher batcher = new QueueBatcher(outEp, 20);
            // The flag that controls whether source values are written along with results is
            // passed here and again to the instance.
            outputter = new ResultOutputter(inputColumns, format, batcher, step.isOutputSourcesWithResult());
        }

        // The result, parameters and parameter-graph output files come straight from the step
        // settings.
        return new ProfilingInstance(
                inEp,
                outputter,
                fileSystem,
                params,
                profiling,
                step.getResultOutputFile(),
                step.getParamsOutputFile(),
                step.getParamsGraphOutputFile(),
                step.isOutputSourcesWithResult());
    }

    private LinearProfilingParams createParams(
            ProfilingColumn[] columns,
            String defaultLocale,
            MaskCfg[] maskParams,
            DomainParams domainParams,
            SamplingParams samplingParams,
            NestedFlowParams nestedFlowParams
    ) {
        // Feature parameters hold the per-column sources and statistics; the global parameters
        // built next hold sampling, nested flow and locale.
        List<LinearProfilingFeatureParams.NamedParams> namedParams = createFeatureParams(columns, maskParams, domainParams);
        LinearProfilingFeatureParams profilingFeatureParams = new LinearProfilingFeatureParams(namedParams);

        LinearProfilingGlobalParams profilingGlobalParams = createGlobalParams(defaultLocale, samplingParams, nestedFlowParams);

        return new LinearProfilingParams(profilingFeatureParams, profilingGlobalParams);
    }

    private List<LinearProfilingFeatureParams.NamedParams> createFeatureParams(ProfilingColumn[] columns, MaskCfg[] maskParams, DomainParams domainParams) {
        // Keyed by parameter name, so a column name that repeats maps to one entry and the map
        // decides the output order, not the column order.
        Map<ParamName, LinearProfilingFeatureParams.NamedParams> namedParams = new HashMap<>();

        // The masks and domain settings are shared by every creator through this context, and the
        // creators are loaded once per call for all columns.
        StepContext stepContext = new StepContext(maskParams, domainParams);
        ProfilingParamCreatorProvidersLoader paramCreatorLoader = new ProfilingParamCreatorProvidersLoader();
        List<ProfilingParamCreator> creators = paramCreatorLoader.createParamCreators(stepContext);

        // Columns are processed in array order; because entries are only added when absent, the
        // first parameter registered under a name wins.
        Arrays.stream(columns).forEach(c -> addColumnParams(c, creators, namedParams));

        return new ArrayList<>(namedParams.values());
    }

    /**
     * Missing sampling or nested-flow settings become null in the global parameters instead of
     * being converted.
     */
    private LinearProfilingGlobalParams createGlobalParams(
            String defaultLocale,
            SamplingParams samplingParams,
            NestedFlowParams nestedFlowParams
    ) {
        return LinearProfilingGlobalParams.builder()
                .samplingMethod(samplingParams != null ? samplingParams.toSamplingMethodParams() : null)
                .nestedFlowParams(nestedFlowParams != null ? nestedFlowParams.toNestedFlowParams() : null)
                .defaultLocale(defaultLocale)
                .build();
    }

    /**
     * Adds the source parameter for one column, then lets every creator add statistic parameters
     * for each statistic the column asks for.
     */
    private void addColumnParams(ProfilingColumn column,
                                 List<ProfilingParamCreator> creators,
                                 Map<ParamName, LinearProfilingFeatureParams.NamedParams> target) {
        String columnName = column.getName();
        // The column name is used as the key for the column's source parameter and as the base
        // name given to the creators.
        ParamName columnParamName = new ParamName(columnName);

        // Compiled even for a plain column, because the plain branch takes its data type from the
        // compiled expression.
        IExpression compiledExpression = column.compile(Literal.EMPTY_STRING);

        // A column whose expression differs from its name is profiled as an input expression.
        if (column.getExpression() == null || Objects.equals(column.getName(), column.getExpression().toString())) {
            // For example, a column named "age" with no expression, or with expression text "age",
            // becomes a plain ColumnParams reading the column "age".
            target.putIfAbsent(columnParamName, new ColumnParams(columnParamName, column.getName(), compiledExpression.getType()));
        } else {
            // For example, a column named "n" whose expression text differs from "n" becomes an
            // InputExpressionParams holding that text and the compiled expression.
            target.putIfAbsent(columnParamName, new InputExpressionParams(columnParamName, column.getExpression().toString(), compiledExpression));
        }
        // Every statistic is offered to every creator, and each creator writes any parameters it
        // produces into the shared map.
        Arrays.stream(column.getStatistics()).forEach(s ->
                creators.forEach(creator -> creator.createParam(columnParamName, s, target)));
    }
}
