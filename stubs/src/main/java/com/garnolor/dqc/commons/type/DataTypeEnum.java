// Stand-in for the maker's data-quality engine library (not served by any registry):
// the engine's column data types and the Java class that holds a value of each.
package com.garnolor.dqc.commons.type;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public enum DataTypeEnum {
    BOOLEAN(Boolean.class),
    DATETIME(Date.class),
    DAY(Date.class),
    FLOAT(BigDecimal.class),
    INTEGER(Integer.class),
    LONG(BigInteger.class),
    STRING(String.class);

    private final Class<?> typeClass;

    DataTypeEnum(Class<?> typeClass) {
        this.typeClass = typeClass;
    }

    @SuppressWarnings("rawtypes")
    public Class getTypeClass() {
        return typeClass;
    }
}
