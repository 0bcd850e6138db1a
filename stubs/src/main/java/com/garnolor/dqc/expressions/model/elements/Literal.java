// Stand-in for the maker's data-quality engine library (not served by any registry):
// a constant expression.
package com.garnolor.dqc.expressions.model.elements;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.expressions.model.util.IGeneralExpression;
import com.garnolor.dqc.model.elements.data.IRecord;

public class Literal implements IGeneralExpression {
    public static final Literal EMPTY_STRING = new Literal("", RuntimeDataType.valueOf(DataTypeEnum.STRING));
    public static final Literal NULL = new Literal(null, RuntimeDataType.NULL);

    private final Object value;
    private final RuntimeDataType type;

    public Literal(Object value, RuntimeDataType type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public RuntimeDataType getType() {
        return type;
    }

    @Override
    public Object evaluate(IRecord[] records) {
        return value;
    }

    @Override
    public String toString() {
        return value instanceof String ? "'" + value + "'" : String.valueOf(value);
    }
}
