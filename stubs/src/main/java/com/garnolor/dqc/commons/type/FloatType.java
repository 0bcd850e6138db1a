// Stand-in for the maker's data-quality engine library (not served by any registry):
// the configured FLOAT data type.
package com.garnolor.dqc.commons.type;

public class FloatType extends DataType {
    public FloatType() {
        super(DataTypeEnum.FLOAT);
    }
}
