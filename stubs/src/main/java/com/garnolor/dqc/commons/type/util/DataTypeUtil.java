// Stand-in for the maker's data-quality engine library (not served by any registry):
// conversions between run-time and configured data types.
package com.garnolor.dqc.commons.type.util;

import com.garnolor.dqc.commons.type.DataType;
import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.FloatType;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;

import java.util.Locale;

public final class DataTypeUtil {
    private DataTypeUtil() {
    }

    /** The configured type of a run-time type; null for the NULL type. */
    public static DataType toDataType(RuntimeDataType type) {
        if (type == null || type.isNull()) {
            return null;
        }
        return toDataType(type.toEnum());
    }

    /** Parses a type name such as "STRING" or "float"; null for null, blank or unknown names. */
    public static DataType toDataType(String name) {
        if (name == null || name.isBlank()) {
            return null;
        }
        try {
            return toDataType(DataTypeEnum.valueOf(name.trim().toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static DataType toDataType(DataTypeEnum type) {
        return type == DataTypeEnum.FLOAT ? new FloatType() : new DataType(type);
    }
}
