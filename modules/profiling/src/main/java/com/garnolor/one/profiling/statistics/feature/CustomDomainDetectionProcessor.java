/*
 * Evaluates a compiled condition against every value. Each value is written into a single reusable
 * record, the condition is evaluated on that record, and then both the value and the evaluation
 * result are passed to a TrueValuesExamples keeper. The keeper is given invalidExamplesCount and
 * considerNulls and does the counting. createResult copies its valid, invalid and total counts and
 * its invalid examples into a CustomDomainDetectionResult.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.dqc.model.elements.data.IFormatBinding;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.result.ProcessorWithResult;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;
import com.garnolor.one.profiling.linear.expression.SingleRecordExpressionInstance;
import com.garnolor.one.profiling.statistics.CustomDomainDetectionResult;

public class CustomDomainDetectionProcessor implements SingleValueProcessor, ProcessorWithResult {

    private final String domainName;
    private final IRecord record;
    private final IFormatBinding valueBinding;
    private final SingleRecordExpressionInstance expressionInstance;
    private final TrueValuesExamples examplesKeeper;


    public CustomDomainDetectionProcessor(
            String domainName,
            boolean considerNulls,
            IRecordFormat recordFormat,
            IFormatBinding valueBinding,
            IExpression.IExpressionInstance expressionInstance,
            int invalidExamplesCount) {
        this.domainName = domainName;

        // One record is created here and reused for every value, so each process call overwrites
        // the previous value before evaluating.
        this.record = recordFormat.createNewRecord();
        this.valueBinding = valueBinding;
        this.expressionInstance = new SingleRecordExpressionInstance(expressionInstance);

        this.examplesKeeper = new TrueValuesExamples(invalidExamplesCount, considerNulls);
    }


    /**
     * Null values are not filtered here: they are written and evaluated like any other value, and
     * then handed to the keeper.
     */
    public void process(Object value) {
        valueBinding.set(record, value);
        Object result = expressionInstance.evaluate(record);
        examplesKeeper.add(value, result);
    }

    @Override
    public ProfilingResult createResult() {

        return new CustomDomainDetectionResult(
                domainName,
                examplesKeeper.getValidCount(),
                examplesKeeper.getInvalidCount(),
                examplesKeeper.getTotalCount(),
                examplesKeeper.getInvalidExamples()
        );
    }
}
