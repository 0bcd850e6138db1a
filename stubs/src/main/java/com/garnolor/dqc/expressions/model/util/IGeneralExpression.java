// Stand-in for the maker's data-quality engine library (not served by any registry):
// a compiled expression tree node: its result type and its evaluation over the input records.
package com.garnolor.dqc.expressions.model.util;

import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.model.elements.data.IRecord;

public interface IGeneralExpression {
    RuntimeDataType getType();

    /** records[0] is the record the expression's column references read. */
    Object evaluate(IRecord[] records);
}
