// Stand-in for the maker's data-quality engine library (not served by any registry):
// what an empty expression text compiles to; evaluates to null.
package com.garnolor.dqc.expressions.model.elements;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.expressions.model.util.IGeneralExpression;
import com.garnolor.dqc.model.elements.data.IRecord;

public class EmptyExpression implements IGeneralExpression {
    public static final EmptyExpression INSTANCE = new EmptyExpression();

    @Override
    public RuntimeDataType getType() {
        return RuntimeDataType.NULL;
    }

    @Override
    public Object evaluate(IRecord[] records) {
        return null;
    }
}
