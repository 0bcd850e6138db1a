/*
 * Builds a LinearNestedProfiling from nested flow parameters: an optional root profiling, plus a
 * nested profiling chosen by the concrete parameter type. For roll-up and condition parameters,
 * the parameter's expression is compiled, instantiated against the process context from the
 * profiling context, and wrapped as a single-record expression. The wrapped expression then goes,
 * with the graph factory, to the nested profiling. The one graph factory instance passed in is
 * shared by every profiling this method creates.
 */
package com.garnolor.one.profiling.linear.flow.nested;

import com.garnolor.dqc.expressions.model.elements.Literal;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph.PreprocessorCachingProcessingGraphFactory;
import com.garnolor.one.profiling.linear.expression.SingleRecordExpressionInstance;
import com.garnolor.one.profiling.linear.flow.LinearProfiling;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;
import com.garnolor.one.profiling.linear.flow.nested.condition.ConditionParams;
import com.garnolor.one.profiling.linear.flow.nested.condition.LinearConditionalProfiling;
import com.garnolor.one.profiling.linear.flow.nested.rollup.LinearRollUpProfiling;
import com.garnolor.one.profiling.linear.flow.nested.rollup.RollUpParams;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingWrap;

/**
 * Factory for creating nested profilings.
 */
public class LinearNestedProfilingFactory {

    /**
     * Creates {@link LinearNestedProfiling} for the given nested flow parameters.
     *
     * @param nestedProfilingParams - nested flow parameters
     * @param graphFactory          - active processing graph factory
     * @param context               - profiling context
     * @return - new LinearNestedProfiling
     */
    public LinearNestedProfiling createNestedProfiling(final NestedFlowParams nestedProfilingParams, final PreprocessorCachingProcessingGraphFactory graphFactory,
                                                       LinearProfilingContext context) {
        // The value returned by create() is ignored; the call is made before any profiling is
        // given the factory.
        graphFactory.create();
        LinearProfiling rootProfiling = null;
        // The root profiling is built only when computeForRoot is set; otherwise the root slot of
        // the result stays null. ConditionParams built through the builder default this flag to
        // true.
        if (nestedProfilingParams.isComputeForRoot()) {
            rootProfiling = new LinearSimpleProfilingWrap(graphFactory);
        }

        LinearProfiling nestedProfiling = null;
        // The nested profiling is chosen by the runtime class of the parameters. Parameters that
        // are neither RollUpParams nor ConditionParams leave nestedProfiling null, so the result
        // then holds at most the root profiling.
        if (nestedProfilingParams instanceof RollUpParams) {
            nestedProfiling = createRollUpProfiling((RollUpParams) nestedProfilingParams, graphFactory, context);
        }

        if (nestedProfilingParams instanceof ConditionParams) {
            nestedProfiling = createConditionalProfiling((ConditionParams) nestedProfilingParams, graphFactory, context);
        }
        return new LinearNestedProfiling(rootProfiling, nestedProfiling);
    }


    /**
     * Creates new instance of LinearRollUpProfiling based on given parameters
     *
     * @param rollUp - rollUp flow parameters
     * @param graphFactory - active processing graph factory
     * @return - new LinearRollUpProfiling nested profiling
     */
    private LinearRollUpProfiling createRollUpProfiling(final RollUpParams rollUp,
                                                        final PreprocessorCachingProcessingGraphFactory graphFactory,
                                                        final LinearProfilingContext context) {
        ExpressionWrapper rollUpExpression = rollUp.getExpression();
        // safeCompile receives Literal.EMPTY_STRING as its second argument. The compiled
        // expression is then instantiated against the process context from the profiling context.
        IExpression compiledExpression = ExpressionWrapper.safeCompile(rollUpExpression, Literal.EMPTY_STRING);

        IExpression.IExpressionInstance expressionInstance = compiledExpression.createInstance(context.getProcessContext());

        // Each call builds a fresh expression instance, so no two roll-up profilings share one.
        SingleRecordExpressionInstance singleRecordExpressionInstance = new SingleRecordExpressionInstance(expressionInstance);
        return new LinearRollUpProfiling(graphFactory, singleRecordExpressionInstance);
    }

    /**
     * Create new instance of LinearConditionalProfiling based on given parameters
     *
     * @param condition - conditional flow parameters
     * @param graphFactory - active processing graph factory
     * @return - new LinearConditionalProfiling nested profiling
     */
    private LinearConditionalProfiling createConditionalProfiling(final ConditionParams condition,
                                                                  final PreprocessorCachingProcessingGraphFactory graphFactory, LinearProfilingContext context) {
        ExpressionWrapper conditionExpression = condition.getExpression();
        // The compile, instantiate and wrap steps match the roll-up case; only the profiling type
        // that receives the expression differs.
        IExpression compiledExpression = ExpressionWrapper.safeCompile(conditionExpression, Literal.EMPTY_STRING);

        IExpression.IExpressionInstance expressionInstance = compiledExpression.createInstance(context.getProcessContext());

        SingleRecordExpressionInstance singleRecordExpressionInstance = new SingleRecordExpressionInstance(expressionInstance);
        return new LinearConditionalProfiling(graphFactory, singleRecordExpressionInstance);
    }

}
