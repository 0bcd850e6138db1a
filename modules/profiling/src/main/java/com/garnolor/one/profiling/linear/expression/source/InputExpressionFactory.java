/*
 * Turns the compiled expression held in InputExpressionParams into a preprocessor that evaluates
 * it on each record and stores the result at a given row index. The path runs from the compiled
 * expression to an instance for processContext, then to a single-record wrapper, then to the
 * preprocessor.
 */
package com.garnolor.one.profiling.linear.expression.source;

import com.garnolor.dqc.model.environment.IProcessContext;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.one.profiling.linear.core.common.Sources;
import com.garnolor.one.profiling.linear.core.common.processing.LinearProfilingProcessingGraph;
import com.garnolor.one.profiling.linear.core.source.processing.LinearProfilingPreprocessor;
import com.garnolor.one.profiling.linear.expression.SingleRecordExpressionInstance;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class InputExpressionFactory implements LinearProfilingPreprocessor.Factory {

    private final InputExpressionParams params;
    private final IProcessContext processContext;

    @Override
    public LinearProfilingPreprocessor createPreprocessor(Sources.Source<LinearProfilingProcessingGraph.SourceTreeNode> sourceTree,
                                                          int resultValueIndex) {
        IExpression compiledExpression = params.getCompiledExpression();
        // An instance is requested for each preprocessor created. SingleRecordExpressionInstance
        // adapts its array-based evaluate call so that it takes one record.
        IExpression.IExpressionInstance expressionInstance = compiledExpression.createInstance(processContext);
        SingleRecordExpressionInstance singleRecordExpressionInstance = new SingleRecordExpressionInstance(expressionInstance);
        return new InputExpressionPreprocessor(singleRecordExpressionInstance, resultValueIndex);
    }
}
