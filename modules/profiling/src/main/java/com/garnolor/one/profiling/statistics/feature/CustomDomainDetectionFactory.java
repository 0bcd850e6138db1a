/*
 * Builds processors that test each value of a column against a user condition. The no-argument
 * createProcessor returns a LazyInitializingProcessor over this factory. createProcessor(Object)
 * resolves the column type from the value it receives and returns the shared empty processor if
 * that type is not allowed. Otherwise it sets up a one-column record format, a write binding to
 * that column and an instance of the compiled condition, all handed to a
 * CustomDomainDetectionProcessor. Each call compiles the condition again and creates its own
 * expression instance from the process context.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.expressions.model.elements.Literal;
import com.garnolor.dqc.model.elements.data.AccessMode;
import com.garnolor.dqc.model.elements.data.ColumnInfo;
import com.garnolor.dqc.model.elements.data.IFormatBinding;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.elements.data.StandardRecordFormat;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.dqc.model.environment.IProcessContext;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.one.profiling.linear.core.feature.processing.LazyInitializingProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueEmptyProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.statistics.expression.RecordFormatExpressionCompiler;
import com.garnolor.one.profiling.statistics.util.ColumnTypeUtils;

import java.util.Arrays;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

@AllArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PRIVATE)
public class CustomDomainDetectionFactory implements SingleValueProcessor.Factory, LazyInitializingProcessor.DelegateFactory {

    /**
     * This is the name of the single column in the value record format. The condition is compiled
     * against a format holding only this column, and the binding writes to the same column.
     */
    private static final String VALUE_COLUMN = "value";

    private final CustomDomainDetectionParams params;
    private final IProcessContext processContext;

    @Override
    public SingleValueProcessor createProcessor() {
        return new LazyInitializingProcessor(this);
    }

    @Override
    public SingleValueProcessor createProcessor(Object value) {
        RuntimeDataType columnType = ColumnTypeUtils.getColumnType(value);

        // A null or empty allowed-types list means no filter, so every type goes on to
        // compilation.
        if (params.getAllowedTypes() != null
                        && params.getAllowedTypes().length > 0) {

            boolean typeAllowed = Arrays.stream(params.getAllowedTypes())
                            .anyMatch(type -> type.equals(columnType));

            if (!typeAllowed) {
                return SingleValueEmptyProcessor.getINSTANCE();
            }
        }

        IRecordFormat valueFormat = createValueRecordFormat(columnType);
        IFormatBinding valueBinding = createValueBinding(valueFormat);

        ExpressionWrapper expression = params.getCondition();
        // A blank condition, one that compiles to an empty expression, or one that fails with
        // ExpressionConfigException falls back to an expression built from Literal.NULL. A
        // processor is still created in these cases.
        IExpression compiledExpression = RecordFormatExpressionCompiler.safeCompile(
                        expression.toString(),
                        valueFormat,
                        Literal.NULL);

        IExpression.IExpressionInstance expressionInstance = compiledExpression.createInstance(processContext);

        return new CustomDomainDetectionProcessor(
                        params.getDomainName(),
                        params.isConsiderNulls(),
                        valueFormat,
                        valueBinding,
                        expressionInstance,
                        params.getInvalidExamplesCount());
    }

    private static StandardRecordFormat createValueRecordFormat(RuntimeDataType columnType) {
        StandardRecordFormat format = new StandardRecordFormat();
        format.addColumn(new ColumnInfo(columnType, VALUE_COLUMN, AccessMode.RW));
        format.lock();
        return format;
    }

    private static IFormatBinding createValueBinding(IRecordFormat recordFormat) {
        return recordFormat.createBinding(VALUE_COLUMN, AccessMode.WRITE);
    }
}
