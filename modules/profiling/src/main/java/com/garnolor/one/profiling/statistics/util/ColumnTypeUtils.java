/*
 * Maps values to runtime column types, either by matching a live object against each data type
 * enum constant's class or by converting declared data types one by one.
 */
package com.garnolor.one.profiling.statistics.util;

import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ColumnTypeUtils {

    /**
     * Get column type for runtime value
     *
     * @param value runtime object
     * @return column type
     */
    public static RuntimeDataType getColumnType(Object value) {
        // Declaration order of the enum decides the result when a value is an instance of several
        // type classes; a null value matches none, since isInstance(null) is false, and so yields
        // NULL.
        for (DataTypeEnum columnType : DataTypeEnum.values()) {
            if (columnType.getTypeClass().isInstance(value)) {
                return RuntimeDataType.valueOf(columnType);
            }
        }
        return RuntimeDataType.NULL;
    }

    /**
     * The output keeps the input's length and order; an empty input gives an empty array.
     */
    public static RuntimeDataType[] toRuntimeDataTypes(DataType[] dataTypes) {
        RuntimeDataType[] out = new RuntimeDataType[dataTypes.length];
        for (int i = 0; i < dataTypes.length; i++) {
            out[i] = RuntimeDataType.from(dataTypes[i]);
        }
        return out;
    }
}
