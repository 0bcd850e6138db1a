// Stand-in for the maker's data-quality engine library (not served by any registry):
// a compiled expression, from which each run makes its own instance.
package com.garnolor.dqc.model.expressions.util;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.expressions.model.util.IGeneralExpression;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.environment.IProcessContext;

public interface IExpression {
    RuntimeDataType getType();

    IGeneralExpression getGeneralExpression();

    IExpressionInstance createInstance(IProcessContext processContext);

    interface IExpressionInstance {
        Object evaluate(IRecord[] records);
    }
}
